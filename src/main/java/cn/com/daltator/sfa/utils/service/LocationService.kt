/*
 * Tracks the device position and warns the user when they stay too far from a store. onCreate
 * builds the location client, the distance search and its query, and enables background location
 * with an ongoing notification. onStartCommand reads a LocationEvent, which supplies the store
 * coordinates as the query destination, the allowed distance and the fix interval, and then
 * restarts continuous location. Each successful fix sets the query origin and starts an
 * asynchronous route-distance search. onDistanceSearched compares the result with mDistance plus
 * the last fix accuracy and counts consecutive out-of-range results. After more than five in a
 * row, it shows a notification, speaks a warning and posts LocationEvent(false) on EventBus.
 */
package cn.com.daltator.sfa.utils.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import cn.com.daltator.lib_iflytek.SpeakManager
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.event.LocationEvent
import cn.com.daltator.sfa.utils.NotificationUtil
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.DistanceResult
import com.amap.api.services.route.DistanceSearch
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 * 提醒服务.
 *
 * 持续定位并计算与门店的距离，离店未打卡时提醒用户
 *
 */
class LocationService : Service(), AMapLocationListener, DistanceSearch.OnDistanceSearchListener {

    private var distanceSearch: DistanceSearch? = null
    private var distanceQuery: DistanceSearch.DistanceQuery? = null
    /**
     * Allowed distance to the store, in metres, taken from the last LocationEvent.
     */
    private var mDistance: Float = 0.toFloat()
    /**
     * Number of consecutive distance results beyond the threshold. It is reset to 0 by an in-range
     * result and after each reminder.
     */
    private var distanceCount: Int = 0
    /**
     * Accuracy of the latest successful fix. It is added to mDistance as a tolerance, so an
     * imprecise fix widens the allowed range.
     */
    private var accuracy: Float = 0.toFloat()

    private var mLocationClient: AMapLocationClient? = null

    private val NOTIFICATION_CHANNEL_NAME = "AMapBackgroundLocation"
    private var notificationManager: NotificationManager? = null
    /**
     * Guards channel creation so buildNotification registers the channel at most once per service
     * instance.
     */
    private var isCreatedChannel = false
    /**
     * Id under which the background-location notification is attached to the location client.
     */
    private val NOTIFY_ID = 2001

    override fun onCreate() {
        super.onCreate()
        log("LocationService onCreate")
        if (null == mLocationClient) {
            mLocationClient = AMapLocationClient(application)
            mLocationClient?.setLocationListener(this)
        }
        distanceSearch = DistanceSearch(this)
        distanceSearch?.setDistanceSearchListener(this)
        distanceQuery = DistanceSearch.DistanceQuery()
        distanceQuery?.type = 0

        // buildNotification returns null if building the notification throws.
        mLocationClient?.enableBackgroundLocation(NOTIFY_ID, buildNotification(this))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        log("LocationService onStartCommand")
        // A null intent carries no LocationEvent, so location is not restarted and any earlier
        // configuration stays in effect.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        // The intent must carry a LocationEvent under "param"; otherwise the unchecked cast
        // throws.
        val event = intent.getSerializableExtra("param") as LocationEvent
        startLocation(event)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun startLocation(event: LocationEvent) {
        // Stopping first lets the isStarted check below pass. Each new LocationEvent then replaces
        // the previous target, threshold and interval.
        mLocationClient?.stopLocation()
        if (mLocationClient?.isStarted() == false) {
            mDistance = event.distance

            val locationFrom = LatLonPoint(event.lat, event.lng)
            distanceQuery?.setDestination(locationFrom)

            val mOption = AMapLocationClientOption()
            mOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            mOption.isOnceLocation = false
            mOption.isNeedAddress = false
            // The event interval is in seconds and the option expects milliseconds; for example,
            // 30 becomes 30000.
            mOption.interval = event.interval * 1000L
            mLocationClient?.setLocationOption(mOption)
            mLocationClient?.stopLocation()
            mLocationClient?.startLocation()

            log("***********连续开启定位************")
        }
    }

    override fun onDestroy() {
        mLocationClient?.onDestroy()
        log("***********关闭开启定位************")
        super.onDestroy()
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Fixes that arrive after the client has stopped are ignored.
        if (null != aMapLocation && mLocationClient?.isStarted() != false) {
            if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                val list = ArrayList<LatLonPoint>()
                val currentPoint = LatLonPoint(aMapLocation.latitude, aMapLocation.longitude)
                list.add(currentPoint)
                // The origin list holds only the current point, so the search result for it is at
                // index 0 in onDistanceSearched.
                distanceQuery?.setOrigins(list)
                // The result arrives later in onDistanceSearched. The accuracy stored on the next
                // line is in place by then and is used in the comparison.
                distanceSearch?.calculateRouteDistanceAsyn(distanceQuery)
                accuracy = aMapLocation.accuracy

                //定位成功回调信息
                log("定位成功，" + aMapLocation.latitude + "," + aMapLocation.longitude + "，精度" + accuracy + "米")
            } else {
                //定位失败，记录当前位置
                loge("定位失败，" + aMapLocation.latitude + "," + aMapLocation.longitude)
            }
        }
    }

    override fun onDistanceSearched(distanceResult: DistanceResult?, errorCode: Int) {
        // Results with any other error code are ignored and leave distanceCount unchanged.
        if (errorCode == 1000) {
            if (null != mLocationClient && mLocationClient?.isStarted() == true && null != distanceResult) {
                // An empty result list leaves the streak count as it is.
                if (distanceResult.distanceResults.isEmpty()) {
                    return
                }
                if (null != mLocationClient && mLocationClient?.isStarted() == true) {
                    val mDistanceItem = distanceResult.distanceResults[0]
                    val distance = mDistanceItem.distance
                    log("距离${distance}m")
                    // For example, with mDistance 200 and accuracy 30 the threshold is 230: a
                    // distance of 250 counts toward the streak, and 220 resets it.
                    if (distance > mDistance + accuracy) {
                        //当超出5次偏离，提醒用户
                        if (++distanceCount > 5) {
                            NotificationUtil.showSimpleNotify(this, "打卡提醒", "您离店忘记打卡了！", Intent())
                            SpeakManager.getInstance().startSpeaking(this, "您有门店还未离店打卡，请注意！")
                            log("离店打卡提醒，结束预警")
                            // Posts LocationEvent(false) on the default EventBus for its
                            // subscribers. The service itself does not stop location here.
                            EventBus.getDefault().post(LocationEvent(false))//关闭服务
                            // Resetting the counter means another six consecutive out-of-range
                            // results are needed before the next reminder.
                            distanceCount = 0
                        } else {
                            loge("出现波动位置，待确认")
                        }
                    } else {
                        // Any in-range result breaks the streak, so brief position jumps do not
                        // add up to a reminder.
                        distanceCount = 0
                    }
                }
            }
        }
    }

    /**
     * 构建notification
     */
    fun buildNotification(context: Context): Notification? {
        // Stays null when building throws, because the exception is caught and only printed.
        var notification: Notification? = null
        try {
            val appContext = context.applicationContext
            var builder: Notification.Builder? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The NotificationManager is fetched once and reused by later calls.
                notificationManager = if (notificationManager == null)
                    appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                else
                    notificationManager
                // The package name serves as the channel id, and Notification.Builder is bound to
                // it on Android O and above.
                val channelId = appContext.packageName
                if (!isCreatedChannel) {
                    val notificationChannel = NotificationChannel(channelId,
                            NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationChannel.enableLights(true)
                    // 小红点颜色
                    notificationChannel.lightColor = Color.BLUE
                    notificationChannel.setShowBadge(true)
                    notificationManager?.createNotificationChannel(notificationChannel)
                    isCreatedChannel = true
                }
                builder = Notification.Builder(appContext, channelId)
            } else {
                // Before Android O, notifications take no channel, so the builder is created
                // without one.
                builder = Notification.Builder(appContext)
            }
            builder!!.setSmallIcon(cn.com.daltator.sfa.R.mipmap.icon)

            builder.setContentTitle("请勿关闭").setContentText("打卡提醒功能在运行").setWhen(System.currentTimeMillis())
            notification = builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return notification
    }

    /**
     * Both log helpers have empty bodies, so their messages are discarded.
     */
    private fun log(msg: String) {
    }

    private fun loge(msg: String) {
    }

    companion object {
        const val TAG = "LocationService"
    }
}
