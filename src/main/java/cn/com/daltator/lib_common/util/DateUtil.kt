/*
 * Formats millisecond timestamps as strings. The date helpers go through getTime, which builds a
 * SimpleDateFormat using the device's default locale and time zone. getCommitTimeString turns a
 * past timestamp into a relative age using the HOUR, MINUTE and DAY constants, and falls back to a
 * date. The countdown helpers split a duration into padded fields, and getTimeByYMD goes the other
 * way, from a calendar date to millis.
 */
package cn.com.daltator.lib_common.util

import cn.com.daltator.lib_common.init.CommonInitProvider

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {
    /**
     * Millisecond lengths that serve as the thresholds and divisors in getCommitTimeString.
     */
    const val HOUR = 60 * 60 * 1000L

    /**
     * 分钟
     */
    const val MINUTE = 60 * 1000L

    /**
     * 一天的毫秒数
     */
    const val DAY = 24 * 60 * 60 * 1000L

    @JvmStatic
    fun getCurrentTimeStamp(): String {
        return System.currentTimeMillis().toString()
    }

    @JvmStatic
    fun getYMd(): String {
        return getTime(format = "yyyy-MM-dd")
    }
    @JvmStatic
    fun getYMdHms(): String {
        return getTime(format = "yyyy-MM-dd HH:mm:ss")
    }

    @JvmStatic
    fun getYMdHm(): String {
        return getTime(format = "yyyy-MM-dd HH:mm")
    }

    @JvmStatic
    fun getMs(): String {
        return getTime(format = "HH:mm")
    }

    @JvmStatic
    fun getTime(t: Long = System.currentTimeMillis(), format: String = "yyyy-MM-dd"): String {
        // A fresh formatter on each call means no instance is shared between threads.
        val df = SimpleDateFormat(format)
        return df.format(Date(t))
    }

    @JvmStatic
    fun getCommitTimeString(time: Long): String {
        return CommonInitProvider.appContext.run {
            // Worked cases: 30 s ago gives 0 min, shown as 1 minute; 5 h ago gives "5小时前"; 3 days
            // ago gives "3天前"; 8 or more days gives a yyyy-MM-dd date. A future time makes defTime
            // negative, so it is also shown as 1 minute.
            val defTime = System.currentTimeMillis() - time
            if (defTime < HOUR) {
                val min = defTime / MINUTE
                "%d分钟前".format(if (min < 1) 1L else min)
            } else if (defTime < DAY) {
                "%d小时前".format(defTime / HOUR)
            } else if (defTime < DAY * 8) {
                "%d天前".format(defTime / DAY)
            } else {
                getTime(t = time, format = "yyyy-MM-dd")
            }
        }
    }

    fun getHour(timestamp: Long): String {
        return getTime(t = timestamp, format = "HH")
    }

    fun getMinute(timestamp: Long): String {
        return getTime(t = timestamp, format = "mm")
    }

    fun getSecond(timestamp: Long): String {
        return getTime(t = timestamp, format = "ss")
    }

    /**
     * 格式化毫秒为时分秒
     * @param time Long
     * @return String
     */
    @JvmStatic
    fun getCountdownTime(time: Long): String {
        return if (time <= 0)
            "00:00:00"
        else {
            // Partial seconds are dropped. For example, 3,725,000 ms gives s=3725, then h=1, m=2,
            // sec=5, so the result is "01:02:05"; hours are not capped at 24.
            val s: Int = kotlin.math.floor(time / 1000.0).toInt()
            val h = s / 60 / 60
            val m = s % 3600 / 60
            val sec = s % 60
            val sb = StringBuilder()
            if (h < 10) {
                sb.append("0")
            }
            sb.append(h).append(":")
            if (m < 10) {
                sb.append("0")
            }
            sb.append(m).append(":")
            if (sec < 10) {
                sb.append("0")
            }
            sb.append(sec)
            sb.toString()
        }
    }

    /**
     * 格式化毫秒为 X天时分秒
     * @param remainTime Long
     * @return String
     */
    @JvmStatic
    fun getCountdownTimeDay(remainTime: Long): String {
        // Example: 90,061,000 ms gives s=90061, m=1501, h=25, d=1, hour=1, min=1, so the result is
        // "1天01:01:01".
        val s: Int = kotlin.math.floor(remainTime / 1000.0).toInt()
        val m = s / 60
        val h = m / 60
        val d = h / 24
        val min = m % 60
        val hour = h % 24
        val sb = StringBuilder()
        sb.append(d).append("天")
        if (hour < 10) {
            sb.append("0")
        }
        sb.append(hour).append(":")
        if (min < 10) {
            sb.append("0")
        }
        sb.append(min).append(":")
        if (s % 60 < 10) {
            sb.append("0")
        }
        sb.append(s % 60)
        return sb.toString()
    }

    @JvmStatic
    fun getTimeByYMD(year:Int,month:Int,day:Int):Long{
        val calendar: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so 0 means January; hour, minute, second and millisecond
        // keep the current time's values.
        calendar.set(year,month,day)
        return calendar.timeInMillis
    }
}
