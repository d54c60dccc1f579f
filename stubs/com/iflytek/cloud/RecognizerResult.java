// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.RecognizerResult (the SDK is not served here).
package com.iflytek.cloud;

/**
 * 一段识别结果
 */
public class RecognizerResult {
    private String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
