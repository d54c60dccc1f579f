// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechRecognizer (the SDK is not served here).
package com.iflytek.cloud;

import android.content.Context;

/**
 * There is no speech engine here: listening begins at once and hears only what was last given to
 * hear(text) (nothing by default), so stopping it ends the speech and hands that back as one last
 * result; cancelling reports nothing.
 */
public class SpeechRecognizer {
    private static String heard = "";
    private RecognizerListener listener;

    /** What the next listening hears (there is no microphone or engine here). */
    public static void hear(String text) {
        heard = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        // Ignored here; the SDK applies them, such as endpoint timeouts and result format.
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
            l.onResult(new RecognizerResult(heard), true);
        }
    }

    public void cancel() {
        listener = null;
    }
}
