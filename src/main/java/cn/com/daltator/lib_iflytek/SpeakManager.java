/*
 * Holds one lazily created iFlytek SpeechSynthesizer behind a process-wide instance. startSpeaking
 * builds it from the application context on first use and speaks the text, and destroy stops,
 * releases and clears it so that the next startSpeaking creates a new one. Errors at completion
 * are only logged.
 */
package cn.com.daltator.lib_iflytek;

import android.content.Context;
import android.util.Log;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音合成管理（讯飞），播报一段文字
 */
public class SpeakManager {

    private static SpeakManager instance;

    private SpeechSynthesizer synthesizer;

    public static SpeakManager getInstance() {
        if (instance == null) {
            instance = new SpeakManager();
        }
        return instance;
    }

    /**
     * 播报文字，新的播报会打断正在播报的内容
     */
    public void startSpeaking(Context context, String text) {
        if (synthesizer == null) {
            synthesizer = SpeechSynthesizer.createSynthesizer(context.getApplicationContext(), null);
        }
        synthesizer.startSpeaking(text, synthesizerListener);
    }

    /**
     * 停止播报并释放合成引擎
     */
    public void destroy() {
        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            synthesizer.destroy();
            synthesizer = null;
        }
    }

    /**
     * A null error at completion means the text was spoken without error, and nothing is logged.
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            if (speechError != null) {
                Log.e("SpeakManager", speechError.getPlainDescription(true));
            }
        }
    };
}
