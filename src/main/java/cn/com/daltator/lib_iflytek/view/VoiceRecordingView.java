/*
 * Recording variant of VoiceDecodeView with fixed bar sizes and colour, random bar heights and a
 * volume-driven delay.
 */
package cn.com.daltator.lib_iflytek.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 语音解码动画，专为录音而做，可设置音量大小
 */
public class VoiceRecordingView extends VoiceDecodeView {

    public VoiceRecordingView(Context context) {
        super(context);
    }

    public VoiceRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initValue() {
        diff = dp2px(5);
        delay = 150;
        voiceSize = 36;
        minHeight = dp2px(6);
        maxHeight = dp2px(20);
        rectRadius = 0;
        rectWidth = dp2px(2);
        rectSpace = dp2px(6);
        rectColor = 0xFF2ABCFF;
    }

    @Override
    protected void reDrawHeight() {
        int gap = maxHeight - minHeight;
        for (int i = 0; i < voiceSize; i++) {
            int vRandom = (int) (Math.random() * gap + minHeight);
            setHeight(i, vRandom);
        }
    }

    /**
     * Passes setDelay a value that falls as volume rises, floored at 20: volume 0 gives 100,
     * volume 4 gives 20, and volume 9 gives 10, which is raised to 20.
     */
    public void setVolume(int volume) {
        int dev = 100 / (volume + 1);
        setDelay(dev < 20 ? 20 : dev);
    }

}
