/*
 * Wraps one lazily created iFlytek SpeechRecognizer behind a process-wide instance. startSaying
 * applies the silence timeouts and the plain result type, clears the text buffer and starts
 * listening; the shared recognizer listener forwards volume, speech start and end, and errors to
 * the registered SayingListener. Partial results are appended to the buffer, and only the chunk
 * flagged as last delivers the joined text. stopSaying ends recording and still lets the final
 * result arrive, while cancelSaying abandons it. New timeouts from setVADTime apply at the next
 * start.
 */
package cn.com.daltator.lib_iflytek;

import android.content.Context;

import cn.com.daltator.lib_iflytek.interf.SayingListener;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * 语音听写管理（讯飞），识别结果拼接后一次返回
 */
public class SayManager {

    private static SayManager instance;

    private SpeechRecognizer recognizer;
    private SayingListener listener;
    /**
     * Passed to the recognizer as strings; the default 5000 allows five seconds of leading or
     * trailing silence before it stops.
     */
    private String vadBos = "5000";//前端点超时
    private String vadEos = "5000";//后端点超时
    private StringBuilder result = new StringBuilder();

    public static SayManager getInstance() {
        if (instance == null) {
            instance = new SayManager();
        }
        return instance;
    }

    public void setListener(SayingListener listener) {
        this.listener = listener;
    }

    /**
     * 设置静音超时时间（毫秒）
     */
    public void setVADTime(String bos, String eos) {
        vadBos = bos;
        vadEos = eos;
    }

    /**
     * 开始听写
     */
    public void startSaying(Context context) {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createRecognizer(context.getApplicationContext(), null);
        }
        recognizer.setParameter(SpeechConstant.VAD_BOS, vadBos);
        recognizer.setParameter(SpeechConstant.VAD_EOS, vadEos);
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "plain");
        result.setLength(0);
        recognizer.startListening(recognizerListener);
    }

    /**
     * 停止录音，等待识别结果
     */
    public void stopSaying() {
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    /**
     * 取消听写，不返回结果
     */
    public void cancelSaying() {
        if (recognizer != null) {
            recognizer.cancel();
        }
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (listener != null) {
                listener.onVolumeChanged(volume);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            if (listener != null) {
                listener.onBeginOfSpeech();
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (listener != null) {
                listener.onEndOfSpeech();
            }
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Chunks are appended even with no listener set, and the buffer is cleared only by the
            // next startSaying, so the delivered text covers just the current session.
            result.append(recognizerResult.getResultString());
            if (isLast && listener != null) {
                listener.onResult(result.toString());
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            if (listener != null) {
                listener.onError(speechError);
            }
        }
    };
}
