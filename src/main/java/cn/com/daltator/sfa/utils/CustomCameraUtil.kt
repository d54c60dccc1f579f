/*
 * Keeps process-wide camera state in a companion object and uses it to set up and launch a photo
 * capture or picker screen. updateTimesWhenAppStart pairs the device uptime with a wall-clock
 * start time, which is replaced by server time when the request succeeds. updateLocation fills in
 * coordinates and an address asynchronously. open asks for location and storage permissions,
 * builds a LibPicConfig and starts either BMCameraActivity or BMPictureSelectActivity. The
 * watermark and EXIF callbacks it installs read the shared time baseline, store name, address and
 * coordinates when a picture is produced, so any value not yet fetched appears as its default.
 */
package cn.com.daltator.sfa.utils

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import bluemoon.com.lib_x5.utils.ToastUtil
import cn.com.daltator.sfa.AppContext
import cn.com.daltator.sfa.R
import cn.com.daltator.sfa.api.http.SfaApi
import cn.com.daltator.sfa.api.http.WithContextTextHttpResponseHandler
import cn.com.daltator.sfa.api.model.customcamera.ResultGetAddressByGps
import cn.com.daltator.sfa.api.model.customcamera.ResultGetNowDate
import cn.com.daltator.sfa.utils.manager.ClientStateManager
import cn.com.valnelor.lib_picture.BMCameraActivity
import cn.com.valnelor.lib_picture.BMPictureSelectActivity
import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.bean.LibPicPathConfig
import cn.com.valnelor.lib_picture.bean.LibPicWaterMaskConfig
import cn.com.valnelor.lib_picture.utils.ILibPicCustomWaterMask
import cn.com.valnelor.lib_picture.utils.ILibPicExifInfo
import cn.com.valnelor.lib_picture.utils.LibPicExifInfo
import cn.com.valnelor.lib_picture.utils.LibPicTimeUtil
import com.alibaba.fastjson.JSON
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds no instance state; every field lives in the companion, so all callers in the process share
 * one time baseline, one address and one store name.
 */
class CustomCameraUtil {
    companion object {

        /** 相机保存的文件夹名称 */
        const val CAMERA_SAVE_DIR_NAME = "sfa"

        /** 默认位置信息 */
        private const val DEFAULT_ADDRESS = "未获取到位置"

        /** 默认门店信息 */
        private const val DEFAULT_STORE_NAME = "-"

        /** 本次应用开启时的开机时间 */
        private var powerOnTimeWhenAppStart: Long = SystemClock.elapsedRealtime()

        /** 本次应用开启时系统时间 */
        private var appStartTime: Long = System.currentTimeMillis()

        /** 上次开启应用是否获取到网络时间 */
        var successGetNetworkTime: Boolean = false

        /** 当前定位到的地址信息 */
        private var locatedAddress: String = DEFAULT_ADDRESS

        /** 门店信息 */
        var storeName: String = DEFAULT_STORE_NAME

        /** 定位获取到的经纬度 */
        private var mLocateLat = 0.0
        private var mLocateLng = 0.0

        /** 更新门店信息 */
        fun updateStoreName(name: String?) {
            // Null or empty names fall back to the dash default, so the watermark never shows a
            // blank store.
            storeName = if (name.isNullOrEmpty()) DEFAULT_STORE_NAME else name
        }

        /**
         * 在应用开启时尝试刷新系统时间。
         * 系统时间以成功获取网络时间为准
         */
        fun updateTimesWhenAppStart() {
            // The baseline is reset to the device clock first, so a failed or empty response still
            // leaves a consistent pair; successGetNetworkTime is not cleared here and keeps any
            // earlier true value.
            powerOnTimeWhenAppStart = SystemClock.elapsedRealtime()
            appStartTime = System.currentTimeMillis()

            val token: String = ClientStateManager.getLoginToken()
            SfaApi.getNowDate(
                token,
                object : WithContextTextHttpResponseHandler(
                    AppContext.getInstance(),
                    1,
                    ResultGetNowDate::class.java
                ) {
                    override fun onSuccess(statusCode: Int, responseString: String?) {
                        try {
                            if (statusCode == 200 && !responseString.isNullOrEmpty()) {
                                val result = JSON.parseObject(
                                    responseString,
                                    ResultGetNowDate::class.java
                                )

                                val nowDate = result.data
                                if (nowDate != null) {
                                    // Any exception from parsing or converting the value is caught
                                    // below, which leaves the device-clock pair set at the start
                                    // of this method.
                                    appStartTime = nowDate.toLong()
                                    // Uptime is read again on arrival so that it pairs with the
                                    // server time. For example, server time 1,000,000 at uptime
                                    // 5,000 and a photo at uptime 65,000 gives a watermark time of
                                    // 1,060,000, which changes to the device clock do not affect.
                                    powerOnTimeWhenAppStart = SystemClock.elapsedRealtime()
                                    successGetNetworkTime = true
                                }
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                    // A failure keeps the device-clock baseline set at the start of
                    // updateTimesWhenAppStart.
                    override fun onFailure(
                        statusCode: Int,
                        responseString: String?,
                        throwable: Throwable?
                    ) {
                    }
                }
            )
        }

        /** 更新位置信息 */
        fun updateLocation() {
            // The address is cleared before locating, so a failed lookup shows the default text
            // instead of an older address; the coordinates are not reset and keep their last
            // values, 0.0 until a first fix.
            locatedAddress = DEFAULT_ADDRESS
            BDLocationUtil.getAddress(
                AppContext.getInstance(),
                false,
                object : BDLocationUtil.BDLocateCallback {
                    override fun onLocated(
                        latitude: Double,
                        longitude: Double,
                        address: String?
                    ) {
                        // Coordinates are stored as soon as the fix arrives, before the address
                        // request, so EXIF data can use them even if the address lookup fails.
                        mLocateLat = latitude
                        mLocateLng = longitude
                        val token: String = ClientStateManager.getLoginToken()
                        SfaApi.getAddressByGps(
                            token,
                            latitude,
                            longitude,
                            object : WithContextTextHttpResponseHandler(
                                AppContext.getInstance(),
                                1,
                                ResultGetAddressByGps::class.java
                            ) {
                                override fun onSuccess(statusCode: Int, responseString: String?) {
                                    try {
                                        if (statusCode == 200 && !responseString.isNullOrEmpty()) {
                                            val result = JSON.parseObject(
                                                responseString,
                                                ResultGetAddressByGps::class.java
                                            )
                                            // A missing result, data or concatedAddress falls back
                                            // to the default text; a non-200 status or empty body
                                            // leaves the default set when updateLocation started.
                                            locatedAddress = result?.data?.concatedAddress ?: DEFAULT_ADDRESS
                                        }
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                    }
                                }

                                override fun onFailure(
                                    statusCode: Int,
                                    responseString: String?,
                                    throwable: Throwable?
                                ) {
                                }
                            }
                        )
                    }
                }
            )
        }

        /** 打开相机或者图片选择控件 */
        fun open(
            context: Activity, requestCode: Int, onlyOpenCamera: Boolean,
            maxSelectCount: Int, albumShowCamera: Boolean, clearLastCheck: Boolean
        ) {
            // Location is always requested; the storage permission depends on the SDK level, with
            // write access below Android Q and read access from Q on.
            val permissionGroup = XXPermissions
                .with(context)
                .permission(Permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                permissionGroup.permission(Permission.WRITE_EXTERNAL_STORAGE)
            } else {
                permissionGroup.permission(Permission.READ_EXTERNAL_STORAGE)
            }
            permissionGroup.request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // When only some permissions are granted, nothing opens and no message is
                    // shown.
                    if (allGranted) {
                        val libPicConfig = LibPicConfig()
                        // A selection count of zero gives the screen a viewing title.
                        if (maxSelectCount == 0) {
                            libPicConfig.titleText = "图片查看"
                        }
                        libPicConfig.maxSaveCount = 100000
                        // Output pictures are configured as 1080 wide by 1920 high.
                        libPicConfig.picWidth = 1080
                        libPicConfig.picHeight = 1920
                        libPicConfig.canSwitchCamera = true
                        libPicConfig.clearLastSelect = clearLastCheck
                        libPicConfig.maxSelectCount = maxSelectCount
                        libPicConfig.showCamera = albumShowCamera

                        val waterMaskConfig = LibPicWaterMaskConfig()
                        waterMaskConfig.position =
                            LibPicWaterMaskConfig.Position.BOTTOM_OUTSIDE
                        libPicConfig.waterMaskConfig = waterMaskConfig

                        // Pictures are saved under a folder named by CAMERA_SAVE_DIR_NAME in the
                        // public Pictures location.
                        libPicConfig.fileSavePath = LibPicPathConfig(
                            LibPicPathConfig.PathType.PUBLIC_PATH_PICTURES ,CAMERA_SAVE_DIR_NAME
                        )

                        // Both callbacks only read companion state when the library invokes them,
                        // not at this point, so updates made after open still show up.
                        setWaterMask(context, libPicConfig)
                        // The GPS values come from the last fix stored by updateLocation, while
                        // the timestamp is the device clock at capture, not the network-adjusted
                        // time used in the watermark.
                        libPicConfig.picExifInfoImpl = object : ILibPicExifInfo {
                            override fun getExifInfoInIOThread(): LibPicExifInfo {
                                val libPicExifInfo = LibPicExifInfo()
                                libPicExifInfo.timeStamp = System.currentTimeMillis()
                                // 定位得到的百度坐标转换为 WGS84 坐标
                                val gps84 = GpsLagLngUtil.bd09_To_Gps84(
                                    mLocateLat,
                                    mLocateLng
                                )
                                libPicExifInfo.lat = gps84[0]
                                libPicExifInfo.lng = gps84[1]
                                return libPicExifInfo
                            }
                        }
                        // The return keeps the camera-only path from also launching the picker.
                        if (onlyOpenCamera) {
                            BMCameraActivity.startAction(context, requestCode, libPicConfig)
                            return
                        }
                        BMPictureSelectActivity.startAction(
                            context,
                            requestCode,
                            libPicConfig
                        )
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // Only a permanent denial shows a toast and opens the settings page; an
                    // ordinary denial returns silently, so the user is asked again on the next
                    // open.
                    if (doNotAskAgain) {
                        ToastUtil.toast(context, "请开启定位和文件存储权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(context, permissions)
                    }
                }
            })
        }

        /** 设置水印控件 */
        private fun setWaterMask(context: Activity, libPicConfig: LibPicConfig) {
            // The user name is captured once per open, while the store name, address and time are
            // read each time a watermark is drawn.
            val userName: String = ClientStateManager.getUserName()

            // Index 0 is Sunday, so weekday lookups expect values from 0 through 6.
            val weekDaysStr =
                arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
            val dayFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
            val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)

            libPicConfig.generateWaterMaskImpl = object : ILibPicCustomWaterMask {
                override fun getWaterMaskViewInIOThread(
                    picWidth: Int,
                    picHeight: Int
                ): View? {
                    // The view is inflated without a parent, so the sizes below are set directly
                    // on the view.
                    val contentView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_custom_camera_info, null)

                    // 设置水印整体大小， 如果图片是竖屏则需要合理减少竖向空间占比
                    val contentMinWidth = picWidth
                    // The band height is solved so that it forms this share of picture plus band:
                    // a 1920 by 1080 landscape gives 1080 * 0.26 / 0.74 = 379, and a 1080 by 1920
                    // portrait gives 1920 * 0.17 / 0.83 = 393.
                    val contentHeightRate = if (picWidth > picHeight) 0.26f else 0.17f
                    val contentMinHeight =
                        ((picHeight * contentHeightRate) / (1 - contentHeightRate)).toInt()
                    contentView.minimumWidth = contentMinWidth
                    contentView.minimumHeight = contentMinHeight
                    // The inner v_content block gets the same height as the band.
                    contentView.findViewById<View>(R.id.v_content).layoutParams.height =
                        contentMinHeight

                    // 人员信息
                    (contentView.findViewById<View>(R.id.tv_user_info) as TextView).text =
                        userName
                    val tvLocation = contentView.findViewById<View>(R.id.tv_location) as TextView
                    val tvDeviceId =
                        contentView.findViewById<View>(R.id.tv_device_id) as TextView
                    val tvShopName =
                        contentView.findViewById<View>(R.id.tv_shop_name) as TextView
                    tvDeviceId.text = DeviceIdentifyUtil.getDeviceId(context)
                    // The location text width follows the picture width; for example, 1080 gives
                    // 835.
                    tvLocation.width = (picWidth * 0.7734375f).toInt()
                    tvShopName.text = storeName

                    // 处理时间
                    val showTimeMillis = powerOnTimeWhenAppStart.let {
                        // 应用开启以来经过时长
                        SystemClock.elapsedRealtime() - it
                    }.run {
                        // 图片时间（ 获取网络时间经过时长 ）
                        this + appStartTime
                    }
                    val weekDay = LibPicTimeUtil.getWeekDayByTimeMills(showTimeMillis)
                    var weekDayShowStr = ""
                    // Any weekday value outside the array leaves the weekday text empty instead of
                    // throwing.
                    if (weekDay in weekDaysStr.indices) {
                        weekDayShowStr = weekDaysStr[weekDay]
                    }
                    (contentView.findViewById<View>(R.id.tv_date) as TextView).text =
                        dayFormat.format(showTimeMillis).toString() + " " + weekDayShowStr
                    (contentView.findViewById<View>(R.id.tv_time) as TextView).text =
                        "时间：" + timeFormat.format(showTimeMillis)

                    // 处理位置信息
                    tvLocation.text = locatedAddress
                    return contentView
                }
            }
        }
    }
}
