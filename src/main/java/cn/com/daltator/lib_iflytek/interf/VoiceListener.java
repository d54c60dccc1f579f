/*
 * Callback that receives whether speech input succeeded, plus its text.
 */
package cn.com.daltator.lib_iflytek.interf;

public interface VoiceListener {
    void onResult(boolean isSucceed, String str);
}
