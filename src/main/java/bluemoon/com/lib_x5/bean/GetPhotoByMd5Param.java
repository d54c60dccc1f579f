/*
 * Photo result, successful from construction; data lists images as strings.
 */
package bluemoon.com.lib_x5.bean;

import java.util.List;

public class GetPhotoByMd5Param extends BaseParam {
    public List<String> data;               // 照片的 base64

    public GetPhotoByMd5Param() {
        isSuccess = true;
    }
}
