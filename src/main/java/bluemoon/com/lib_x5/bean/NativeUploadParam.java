/*
 * Upload result holding lists of picture URLs, picture info, MD5 values, file paths and base64
 * strings.
 */
package bluemoon.com.lib_x5.bean;

import java.util.List;

public class NativeUploadParam extends BaseParam {
    public List<String> picUrlArray;
    public List<PicInfo> picInfo;
    public List<String> md5List;
    public List<String> filePath;
    public List<String> base64Array;

    public static class PicInfo {
        public double latitude;
        public double longitude;
        public long timestamp;
    }

    public NativeUploadParam(List<String> picUrlArray) {
        // True only for a non-null, non-empty list.
        isSuccess = picUrlArray != null && !picUrlArray.isEmpty();
        this.picUrlArray = picUrlArray;
    }

    /**
     * Leaves isSuccess false and every list null.
     */
    public NativeUploadParam() {
    }
}
