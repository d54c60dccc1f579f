/*
 * Runs a one-shot Baidu location request and passes latitude, longitude and an optional address to
 * a callback. getAddress sets up a LocationClient for high accuracy, bd09ll coordinates and no
 * simulated GPS, then registers a listener, starts the client and returns it. On the first result
 * the listener removes itself and stops the client, so each call reports once. A null result or
 * Constants.UNKNOW_VALUE coordinates become the 999.0 sentinel.
 */
package cn.com.daltator.sfa.utils

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

class BDLocationUtil {
    companion object {
        @JvmStatic
        fun getAddress(context: Context, needAddress: Boolean, callback: BDLocateCallback): LocationClient {
            val locationClient = LocationClient(context)
            val option = LocationClientOption()
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
            option.coorType = "bd09ll" // 设置返回的定位结果坐标系

            //返回地址信息
            option.setIsNeedAddress(needAddress)

            option.setEnableSimulateGps(false) // 设置是否需要GPS仿真结果
            locationClient.locOption = option
            locationClient.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(result: BDLocation?) {
                    // Detaching and stopping before anything else makes the request single-shot,
                    // so later fixes are never delivered.
                    locationClient.unRegisterLocationListener(this)
                    locationClient.stop()
                    // 未取得有效坐标时回传999.0
                    var latitude: Double = result?.latitude ?: 999.0 //纬度
                    var longitude: Double = result?.longitude ?: 999.0 //经度
                    if (latitude == Constants.UNKNOW_VALUE) latitude = 999.0
                    if (longitude == Constants.UNKNOW_VALUE) longitude = 999.0
                    // 疑似模拟定位时，改用真实位置
                    val significance: Int = result?.mockGpsProbability ?: 0
                    val reallLocation: BDLocation? = result?.reallLocation
                    // Example: a probability of 50 with a real location present replaces both
                    // values, including any 999.0 sentinel set above.
                    if (significance > 0 && reallLocation != null) {
                        latitude = reallLocation.latitude
                        longitude = reallLocation.longitude
                    }
                    callback.onLocated(latitude,longitude, result?.addrStr)
                }
            })
            locationClient.start()
            return locationClient
        }
    }

    interface BDLocateCallback{
        fun onLocated(lat: Double, lng: Double, address: String?)
    }

}
