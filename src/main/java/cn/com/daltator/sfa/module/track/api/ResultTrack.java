/*
 * Holds the single respCode field that the track upload reply is parsed into, as a string.
 */
package cn.com.daltator.sfa.module.track.api;

/**
 * 埋点上传返回
 * respCode：100、102 为上传成功，101 为上传失败
 */
public class ResultTrack {

    private String respCode;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }
}
