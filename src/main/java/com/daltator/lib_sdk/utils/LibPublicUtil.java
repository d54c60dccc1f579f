/*
 * Filters out rapid repeat clicks with one static timestamp shared by every caller, so a click on
 * one control can block a click on another.
 */
package com.daltator.lib_sdk.utils;

/**
 * 公共工具
 */
public class LibPublicUtil {

    private static long lastClickTime;

    /**
     * 是否快速连点
     *
     * @param interval 间隔（毫秒），与上一次点击相隔小于该值即算连点
     */
    public static boolean isFastDoubleClick(long interval) {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged. With interval 500 and clicks at t,
        // t+300 and t+600, only t+300 is rejected.
        if (time - lastClickTime < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
