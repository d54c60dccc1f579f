/*
 * Keeps one shared timestamp, picTimeMills, and derives day boundaries, same-day checks and
 * weekdays from it or from given times. Network time comes from the HTTP Date header of two public
 * sites, each fetched on its own thread, and is accepted only when both replies agree. The update
 * methods write picTimeMills later, from whichever of those threads finishes last, so readers may
 * see the local clock until then.
 */
package cn.com.valnelor.lib_picture.utils

import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class LibPicTimeUtil {

    companion object {

        var picTimeMills = System.currentTimeMillis()

        /**
         * Sets the local clock at once, then overwrites it with the checked result even when that
         * result is the local clock again.
         */
        fun updatePicTimeMills() {
            picTimeMills = System.currentTimeMillis()
            getCurrentTimeMills { timeMills, ntpEffective ->
                LibPicLogUtil.logE("timeMills=$timeMills,是否为网络时间：$ntpEffective")
                picTimeMills = timeMills
            }
        }

        /**
         * Leaves picTimeMills untouched unless both sites agreed.
         */
        fun updatePicTimeMillsOnlyByNetwork() {
            getCurrentTimeMills { timeMills, ntpEffective ->
                LibPicLogUtil.logE("timeMills=$timeMills,是否为网络时间：$ntpEffective")
                if (ntpEffective) {
                    picTimeMills = timeMills
                }
            }
        }

        /**
         * Formats picTimeMills as a date in the default time zone, appends midnight and parses it
         * back to get local midnight in milliseconds; 0 on any parse failure.
         */
        fun getTodayStartTimeMills(): Long {
            try {
                val currentDay =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picTimeMills) + " 00:00:00"
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                return simpleDateFormat.parse(currentDay)!!.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        fun getTodayEndTimeMills(): Long {
            try {
                val currentDay =
                    SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(picTimeMills) + " 23:59:59"
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                return simpleDateFormat.parse(currentDay)!!.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Both times are shifted by their zone offset so integer division gives a local day index,
         * and they must also be less than 24 hours apart. With offset 0, 86399000 and 86401000 are
         * 2 seconds apart but fall on day indices 0 and 1, so the result is false.
         */
        fun isSameDay(timeMills1: Long, timeMills2: Long): Boolean {
            val oneDay = 1000 * 60 * 60 * 24L

            val offset = TimeZone.getDefault().getOffset(timeMills1).toLong()
            val t1 = timeMills1 + offset
            val offset2 = TimeZone.getDefault().getOffset(timeMills2).toLong()
            val t2 = timeMills2 + offset2
            return abs(timeMills1 - timeMills2) < oneDay && t1 / oneDay == t2 / oneDay
        }

        /**
         * -1 marks "no reply yet"; whichever request finishes second sees the other value set and
         * makes the decision. Times 1000000 and 1004000 differ by 4 s, so the first site's time is
         * used with the flag true; a failed request (0) falls back to the local clock with the
         * flag false.
         */
        fun getCurrentTimeMills(callback: (Long, ntpEffective: Boolean) -> Unit) {

            var baiduNtpTime: Long = -1
            var qqNtpTime: Long = -1

            //请求百度获取ntp时间
            getNetworkTime("https://www.baidu.com") {
                baiduNtpTime = it
                if (qqNtpTime != -1L) {
                    var currentTimeMills = System.currentTimeMillis()
                    if (
                        abs(baiduNtpTime - qqNtpTime) < 10 * 1000 && baiduNtpTime != 0L && qqNtpTime != 0L
                    ) {
                        currentTimeMills = baiduNtpTime
                    }
                    callback.invoke(currentTimeMills, currentTimeMills == baiduNtpTime)
                }
            }

            //请求qq获取ntp时间
            getNetworkTime("https://www.qq.com") {
                qqNtpTime = it
                if (baiduNtpTime != -1L) {
                    var currentTimeMills = System.currentTimeMillis()
                    if (
                        abs(baiduNtpTime - qqNtpTime) < 10 * 1000 && baiduNtpTime != 0L && qqNtpTime != 0L
                    ) {
                        currentTimeMills = baiduNtpTime
                    }
                    callback.invoke(currentTimeMills, currentTimeMills == baiduNtpTime)
                }
            }
        }

        /**
         * Only connects and reads the Date header, which URLConnection reports as 0 when absent;
         * errors or the 3 second connect timeout also report 0.
         */
        fun getNetworkTime(url: String, callback: (Long) -> (Unit)) {
            Thread {
                try {
                    val urlConnection = URL(url).openConnection()
                    urlConnection.connectTimeout = 3 * 1000
                    urlConnection.connect()
                    callback.invoke(urlConnection.date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.invoke(0L)
                }
            }.start()
        }

        /**
         * Calendar gives 1 for Sunday to 7 for Saturday, so this returns 0 for Sunday to 6 for
         * Saturday.
         */
        fun getWeekDayByTimeMills(timeMills: Long): Int {
            val c: Calendar = Calendar.getInstance()
            c.timeInMillis = timeMills
            val i = c.get(Calendar.DAY_OF_WEEK)
            return i - 1
        }
    }
}
