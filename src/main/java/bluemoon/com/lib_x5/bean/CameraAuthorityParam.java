package bluemoon.com.lib_x5.bean;

// getCameraAuthority 返回参数
public class CameraAuthorityParam extends BaseParam {
    /**
     * True when camera authorization passed; as a primitive it reads false when never set.
     */
    public boolean data;        // 摄像头授权通过
}
