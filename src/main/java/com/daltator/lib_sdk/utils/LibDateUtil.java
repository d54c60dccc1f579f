/*
 * Returns the millisecond timestamp a given number of months from now, using a Calendar in the
 * default time zone and locale.
 */
package com.daltator.lib_sdk.utils;

import java.util.Calendar;

/**
 * 日期时间工具
 */
public class LibDateUtil {

    /**
     * 当前时间偏移若干个月后的时间戳
     *
     * @param month 偏移的月数，负数为往前
     * @return 毫秒时间戳
     */
    public static long getTimeOffsetMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day when the target month is shorter, so a 31st moved into a 30-day
        // month becomes the 30th.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTimeInMillis();
    }
}
