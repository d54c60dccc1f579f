/*
 * Converts between timestamps, Date objects and formatted strings, building a new SimpleDateFormat
 * in the default locale on each call. Most helpers pass a fixed pattern to getTime(long, String).
 */
package cn.com.daltator.sfa.utils;

import cn.com.daltator.liblog.LogUtils;

import com.daltator.lib_sdk.utils.LibDateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间帮助类
 */
public class DateUtil extends LibDateUtil {

    /**
     * 将string类型的时间转换成Date类型,以便进行时间比较
     *
     * @param pattern 　需要将时间字符串转换成Date时间对象的格式
     * @param datTime 时间字符串
     *
     * @return Date类型对象
     */
    public static Date strToDate(String pattern, String datTime) {
        // When parsing fails, the error is logged and the current time is returned instead of
        // null, so callers always get a Date.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            date = format.parse(datTime);
        } catch (ParseException ex) {
            LogUtils.e(ex.toString());
            date = new Date(System.currentTimeMillis());
        }
        return date;
    }

    /**
     * 将Date类型的时间转化为String类型
     * @param pattern 需要将Date时间对象转换成时间字符串的格式
     * @param date 需要转换的时间对象
     *
     * @return 时间字符串
     */
    public static String dateToStr(String pattern, Date date) {
        String datTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The whole date is formatted with the caller's pattern, so the initial empty string is
        // always replaced.
        datTime = sdf.format(date);
        return datTime;
    }

    public static String getCurDate() {
        return getTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getCurDateAndWeek() {
        // EE gives the short weekday name in the default locale, after two spaces.
        return getTime(System.currentTimeMillis(), "yyyy-MM-dd  EE");
    }

    public static long getTimeOffsetMonth() {
        // Delegates to the inherited overload with an offset of -1.
        return getTimeOffsetMonth(-1);
    }


    /** 根据日期格式转化时间为字符串 */
    public static String getTime(long time, String dateFromat) {
        // A new formatter is built on each call, so no formatter instance is shared between
        // callers.
        SimpleDateFormat df = new SimpleDateFormat(dateFromat);
        return df.format(new Date(time));
    }

    public static String getTime(long time) {
        return getTime(time, "yyyy-MM-dd");
    }

    public static String getTimeToHours(long milSec) {
        return getTime(milSec, "HH:mm");
    }

    public static String getTimeToYMDHM(long milSec) {
        return getTime(milSec, "yyyy-MM-dd HH:mm");
    }

    public static String getTimeToYM(long milSec) {
        return getTime(milSec, "yyyy-MM");
    }

    public static String getCurrentTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getTimes(long sTime, long ePime) {
        // A start time of 09:00 and an end time of 10:30 give the start date, a space, then
        // "09:00-10:30"; the date is always taken from the start time.
        return getTime(sTime) + " "  +  getTimeToHours(sTime) + "-" + getTimeToHours(ePime);
    }


    public static long getTimeByYMD(int sY, int sM, int sD) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Calendar months start at 0, so January is 0. Hour, minute, second and millisecond keep
        // the current time's values, because only the year, month and day are set.
        calendar.set(sY, sM, sD);
        long sTime = calendar.getTimeInMillis();
        return sTime;
    }

}
