// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechError (the SDK is not served here).
package com.iflytek.cloud;

/**
 * 语音引擎错误：错误码和描述
 */
public class SpeechError extends Exception {
    private int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
