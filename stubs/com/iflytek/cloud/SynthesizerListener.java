// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SynthesizerListener (the SDK is not served here).
package com.iflytek.cloud;

/**
 * 合成回调，error 为 null 表示播放完成
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onCompleted(SpeechError error);
}
