package cn.com.daltator.lib_iflytek.interf;

import com.iflytek.cloud.SpeechError;

/**
 * 语音识别回调接口
 */
public interface SayingListener {
    //返回音频数据
    void onVolumeChanged(int i);

    //开始录音
    void onBeginOfSpeech();

    //结束录音
    void onEndOfSpeech();

    //返回结果
    void onResult(String s);

    //返回错误
    void onError(SpeechError speechError);

}
