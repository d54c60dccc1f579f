// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechRecognizer (the SDK is not served here).
package com.iflytek.cloud;

import android.content.Context;

/**
 * There is no speech engine here: listening begins at once and hears nothing, so stopping it
 * ends the speech and hands back one empty, last result; cancelling reports nothing.
 */
public class SpeechRecognizer {
    private RecognizerListener listener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listener.onBeginOfSpeech();
        return 0;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        listener = null;
        if (l != null) {
            l.onEndOfSpeech();
            l.onResult(new RecognizerResult(""), true);
        }
    }

    public void cancel() {
        listener = null;
    }
}
