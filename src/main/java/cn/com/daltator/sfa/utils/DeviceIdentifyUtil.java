/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver and turns a null reply
 * into an empty string, so callers can use the result without a null check.
 */
package cn.com.daltator.sfa.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * <p>类名 : DeviceIdentifyUtil</p>
 * <p>描述 : 设备标识（用于拍照水印）</p>
 */
public class DeviceIdentifyUtil {

    /**
     * 获取设备id：系统的 ANDROID_ID，取不到时返回空字符串
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
