// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechSynthesizer (the SDK is not served here).
package com.iflytek.cloud;

import android.content.Context;

/**
 * There is no speech engine here: every text is spoken in no time, so speaking begins and
 * completes at once without an error.
 */
public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return synthesizer;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (listener != null) {
            listener.onSpeakBegin();
            listener.onCompleted(null);
        }
        return 0;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
