/*
 * Decides whether the current connection is good enough for uploading pictures and hands the
 * answer to a callback, which runs on the calling thread before the method returns.
 * getNetworkState turns the connection into a label. isNetworkGoodForUploadPic rejects 2G and 3G,
 * judges WiFi by signal strength, and for any other label checks that the active network is
 * cellular. Any exception during the check reports true.
 */
package cn.com.daltator.sfa.utils.picupload

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import cn.com.daltator.lib_common.util.log.LogUtils
import cn.com.daltator.sfa.AppContext

class PicUploadNetworkUtil {
    companion object {
        fun isNetworkGoodForUploadPic(callback: (Boolean) -> Unit) {
            try {
                val context: Context = AppContext.instance.applicationContext
                val netType = getNetworkState(context)
                LogUtils.e("netType=$netType")
                // A null label, from no available network or an unmapped mobile type, is not
                // rejected here and falls through to the cellular check.
                if (netType == "2G" || netType == "3G") {
                    callback(false)
                    return
                }
                if (netType == "WiFi") {
                    val wifiManager: WifiManager? = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                    val wifiInfo: WifiInfo? = wifiManager?.connectionInfo
                    // Without a WifiManager or WifiInfo the strength defaults to 0, which passes
                    // the -75 threshold below.
                    val dbm: Int = wifiInfo?.rssi ?: 0
                    LogUtils.e("WiFi信号强度：$dbm")
                    // RSSI is in dBm, so values closer to zero are stronger: -60 gives true, while
                    // -75 or -80 gives false.
                    if (dbm > -75) {
                        callback(true)
                        return
                    }
                    callback(false)
                    return
                }
                // 数据流量的话要检查是不是打开了
                val connectivityManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // From API 23 the active network's capabilities are checked. Older releases fall
                // back to the mobile NetworkInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network: Network? = connectivityManager?.activeNetwork
                    val networkCapabilities: NetworkCapabilities? = connectivityManager?.getNetworkCapabilities(network)
                    // With no active network the capabilities are null and nothing is rejected, so
                    // the method ends at callback(true).
                    if (networkCapabilities != null) {
                        val hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        if (!hasCellular) {
                            LogUtils.e("数据流量关了，没网")
                            callback(false)
                            return
                        }
                    }
                } else {
                    val networkInfo: NetworkInfo? = connectivityManager?.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                    if (networkInfo != null) {
                        if (!networkInfo.isAvailable) {
                            LogUtils.e("数据流量关了，没网")
                            callback(false)
                            return
                        }
                    }
                }
                // Reached for 4G, 5G and null labels that passed the cellular check.
                callback(true)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                // A failed check counts as a good network, so errors here do not block uploads.
                callback(true)
            }
        }

        /**
         * Returns "WiFi", "2G", "3G", "4G" or "5G". It returns null when there is no
         * ConnectivityManager, no available active network, an unmapped mobile type, or an
         * exception.
         */
        private fun getNetworkState(context: Context): String? {
            return try {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null

                //5G的代码TelephonyManager.NETWORK_TYPE_NR没有获取到,因此这里使用19和20来表示4G和5G,这个值是TelephonyManager.NETWORK_TYPE_LTE_CA/TelephonyManager.NETWORK_TYPE_NR的值
                @Suppress("DEPRECATION") val info: NetworkInfo? = cm.activeNetworkInfo
                if (info != null && info.isAvailable) {
                    val wifi: NetworkInfo? = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    if (wifi != null) {
                        val state: NetworkInfo.State? = wifi.state
                        if (state != null) {
                            // CONNECTING already counts as WiFi, and WiFi wins over any mobile
                            // type whenever it is connected or connecting.
                            if (state === NetworkInfo.State.CONNECTED || state === NetworkInfo.State.CONNECTING) {
                                return "WiFi"
                            }
                        }
                    }
                    val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    // A missing TelephonyManager gives a null type, which lands in the else branch
                    // as null.
                    return when (telephonyManager?.networkType) {
                        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                        TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
                        19, TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                        20 -> "5G"
                        else -> null
                    }
                }
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
