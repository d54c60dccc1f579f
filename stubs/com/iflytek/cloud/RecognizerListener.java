// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.RecognizerListener (the SDK is not served here).
package com.iflytek.cloud;

/**
 * 听写回调
 */
public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
