/*
 * Share-file result for the page. The no-argument constructor reports failure with data null,
 * while the three-argument one reports success and wraps type, content and remark in a
 * RecordShare.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

// getRecordShareParams 返回参数
public class RecordShareParam extends BaseParam {
    public RecordShare data;

    public RecordShareParam() {
        isSuccess = false;
    }

    public RecordShareParam(String rType, String rCode, String remark) {
        isSuccess = true;
        data = new RecordShare(rType, rCode, remark);
    }

    public static class RecordShare implements Serializable {
        public String rType;                                        // 文件类型, 扩展名:xls、xlsx、doc、docx、ppt、pdf、jpg、png
        public String rCode;                                        // 文件数据
        public String remark;                                       // 备注:用作前端歇业展示

        /**
         * Leaves all three fields null.
         */
        public RecordShare() {
        }

        public RecordShare(String rType, String rCode, String remark) {
            this.rType = rType;
            this.rCode = rCode;
            this.remark = remark;
        }
    }
}
