/*
 * Share outcome: platform and status code sit in a package-private DataBean, and the success flag
 * is set apart from them.
 */
package bluemoon.com.lib_x5.bean;

import java.io.Serializable;

// callBackShare 返回参数
public class ShareCallBackParam extends BaseParam {
    public DataBean data;

    public ShareCallBackParam() {
    }

    /**
     * isSuccess is taken as given, not derived from shareStatus, so the two can disagree.
     */
    public ShareCallBackParam(String platform, int shareStatus, boolean isSuccess) {
        this.data = new DataBean(platform, shareStatus);
        this.isSuccess = isSuccess;
    }

    static class DataBean implements Serializable {
        public String platform;
        public int shareStatus;                      //0-成功 1-失败 2取消

        public DataBean(String platform, int shareStatus) {
            this.platform = platform;
            this.shareStatus = shareStatus;
        }
    }
}
