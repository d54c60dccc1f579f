/*
 * Reads EXIF metadata from images given either as absolute file paths or as content URIs. The
 * public getPicInfos asks for the media-location permission on Android Q and later, then passes
 * the outcome as a flag to the private overload. That overload builds one PicInfo per path with
 * coordinates and a capture timestamp. getPicOrientation separately turns the EXIF orientation tag
 * into a small code string.
 */
package cn.com.daltator.sfa.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import bluemoon.com.lib_x5.bean.NativeUploadParam.PicInfo
import cn.com.daltator.lib_common.util.log.LogUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class ImageInfoUtil {

    companion object {

        /**
         * 获取图片的位置信息和拍摄时间
         */
        fun getPicInfos(context: Context, imagePaths: ArrayList<String>?, callback: (ArrayList<PicInfo>?) -> Unit) {
            // From Q onward the callback is invoked from the permission result, once granted or
            // denied; below Q it runs at once with permission treated as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                XXPermissions.with(context)
                    .permission(
                        Permission.ACCESS_MEDIA_LOCATION)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                            callback.invoke(
                                getPicInfos(
                                    context,
                                    imagePaths,
                                    true
                                )
                            )
                        }
                        // Denial still produces a full list, only without coordinates.
                        override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                            callback.invoke(
                                getPicInfos(
                                    context,
                                    imagePaths,
                                    false
                                )
                            )
                        }
                    })
            } else {
                callback.invoke(
                    getPicInfos(
                        context,
                        imagePaths,
                        true
                    )
                )
            }
        }

        /**
         * A null list returns null; otherwise the result has exactly one entry per path, in input
         * order.
         */
        private fun getPicInfos(context: Context, imagePaths: ArrayList<String>?, havePermission: Boolean): ArrayList<PicInfo>? {
            if (imagePaths == null) {
                return null
            } else {
                val picInfos = ArrayList<PicInfo>()
                imagePaths.forEach {
                    val picInfo = PicInfo()
                    try {
                        var exifInterface: ExifInterface? = null
                        var pfd: ParcelFileDescriptor? = null
                        // A leading "/" marks a filesystem path; anything else is parsed as a URI
                        // and opened read-only. If the resolver yields no descriptor,
                        // exifInterface stays null and the entry keeps its default fields.
                        if (it.startsWith("/")) {
                            exifInterface = ExifInterface(File(it))
                        } else {
                            pfd = context.contentResolver?.openFileDescriptor(Uri.parse(it), "r")
                            pfd?.apply {
                                exifInterface = ExifInterface(this.fileDescriptor)
                            }
                        }
                        // Coordinates are read only when havePermission is true.
                        if (havePermission) {
                            val source = exifInterface?.latLong
                            source?.apply {
                                // Coordinates are used only when latLong holds exactly two values;
                                // they pass through both GpsLagLngUtil steps in this order.
                                if (this.size == 2) {
                                    val gcj02 =
                                        GpsLagLngUtil.gps84_To_Gcj02(source[0], source[1])
                                    val bd09 = GpsLagLngUtil.gcj02_To_Bd09(
                                        gcj02[0],
                                        gcj02[1]
                                    )
                                    // Index 0 of the final pair is stored as latitude and index 1
                                    // as longitude.
                                    picInfo.latitude = bd09[0]
                                    picInfo.longitude = bd09[1]
                                }
                            }
                        }
                        // A missing DateTime tag becomes an empty string, so the timestamp is left
                        // unset.
                        var timeStr = exifInterface?.getAttribute(ExifInterface.TAG_DATETIME) ?: ""
                        LogUtils.e("原始timeStr=$timeStr")
                        var sdf: SimpleDateFormat? = null
                        if (timeStr.isNotEmpty()) {
                            // Both colons and slashes become dashes, so "2021:01:29 12:12:30"
                            // becomes "2021-01-29 12-12-30", matching the dash-only pattern below.
                            timeStr = timeStr.replace(":", "-").replace("/", "-")
                            // A 16-character value lacks seconds, so "-00" is appended to fit the
                            // pattern.
                            if (timeStr.length == 16) {// 2021-01-29 12-12
                                timeStr += "-00"
                            }
                            LogUtils.e("timeStr=$timeStr")
                            sdf = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.ENGLISH)
                            // Parsing uses the device's default time zone; an unparseable string
                            // throws, the catch swallows it, and the timestamp stays unset.
                            picInfo.timestamp = sdf.parse(timeStr)!!.time
                        }
                        pfd?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs even after an exception, so a failed image still contributes its
                        // partly filled PicInfo and list positions stay aligned with imagePaths.
                        picInfos.add(picInfo)
                        LogUtils.e("timeStamp=${picInfo.timestamp},lat=${picInfo.latitude},lng=${picInfo.longitude}")
                    }
                }
                return picInfos
            }
        }

        /**
         * 获取图片方向
         * EXIF方向为8时返回2，为3时返回4，其余情况返回1
         */
        fun getPicOrientation(context: Context, picPath: String): String {
            // Stays "1" when the tag is missing, has any value other than 8 or 3, or reading
            // throws.
            var orientation = "1"
            try {
                var exifInterface: ExifInterface? = null
                var pfd: ParcelFileDescriptor? = null
                // Uses the same path-or-URI rule as getPicInfos.
                if (picPath.startsWith("/")) {
                    exifInterface = ExifInterface(File(picPath))
                } else {
                    pfd = context.contentResolver?.openFileDescriptor(Uri.parse(picPath), "r")
                    pfd?.apply {
                        exifInterface = ExifInterface(this.fileDescriptor)
                    }
                }
                val tag = exifInterface?.getAttribute(ExifInterface.TAG_ORIENTATION) ?: ""
                LogUtils.e("图片的orientation=$tag")
                // For example, tag "6" matches no branch, so "1" is returned.
                when (tag) {
                    "8" -> {
                        orientation = "2"
                    }
                    "3" -> {
                        orientation = "4"
                    }
                    "1" -> {
                        orientation = "1"
                    }
                }
                pfd?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return orientation
        }
    }
}
