/*
 * Turns a captured photo file into the final stored picture. The bitmap is decoded, rotated
 * upright, mirrored for front-camera captures, watermarked by a supplied view or by configured
 * text, and written as JPEG under the configured folder with the original name. The source file is
 * then deleted, EXIF orientation reset, and time, location and a fixed comment written when an
 * EXIF provider is registered. For a non-private save path the file is copied to the public
 * directory and the private copy deleted; the returned path points to the last copy, or null if
 * any step throws.
 */
package cn.com.valnelor.lib_picture.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64

import androidx.exifinterface.media.ExifInterface

import cn.com.valnelor.lib_picture.bean.LibPicConfig
import cn.com.valnelor.lib_picture.bean.LibPicWaterMaskConfig

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

object LicPicCameraUtil {

    fun handlePicFile(
        context: Context,
        picConfig: LibPicConfig,
        picPath: String,
        foreCamera: Boolean,
        takePhotoDegree: Int,
        usePreviewBitmap: Boolean,
    ): String? {
        return try {
            var bitmap = BitmapFactory.decodeFile(picPath)

            //照片矫正并输出

            //矫正需要旋转的角度
            var needRotateDegree = if (!usePreviewBitmap) {
                val exif = ExifInterface(File(picPath))
                val orientationStr: String? = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
                when (orientationStr) {
                    ExifInterface.ORIENTATION_NORMAL.toString() -> 0
                    ExifInterface.ORIENTATION_ROTATE_90.toString() -> 90
                    ExifInterface.ORIENTATION_ROTATE_180.toString() -> 180
                    ExifInterface.ORIENTATION_ROTATE_270.toString() -> 270
                    else -> 0
                }
            } else {
                when (takePhotoDegree) {
                    0 -> 0
                    90 -> 270
                    180 -> 180
                    270 -> 90
                    else -> 0
                }
            }
            LibPicLogUtil.logE("needRotateDegree=$needRotateDegree")
            //按需旋转
            if (needRotateDegree > 0) {
                val matrix = Matrix()
                matrix.postRotate(needRotateDegree.toFloat())
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }

            //前置镜像
            if (foreCamera && !usePreviewBitmap) {
                val matrix = Matrix()
                matrix.postScale(-1f, 1f)
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }

            // The watermark view gets the longer side as width only for outside placement with a
            // 90 or 270 degree capture, otherwise the shorter side. A 3000x4000 bitmap at 90
            // degrees outside gives width 4000 and height 3000; inside gives 3000 and 4000.
            val standardWidth = if (picConfig.waterMaskConfig.position ==
                LibPicWaterMaskConfig.Position.BOTTOM_OUTSIDE
            ) {
                if (takePhotoDegree == 90 || takePhotoDegree == 270) {
                    max(bitmap.width, bitmap.height)
                } else {
                    min(bitmap.width, bitmap.height)
                }
            } else {
                min(bitmap.width, bitmap.height)
            }
            val standardHeight = if (standardWidth == bitmap.width) {
                bitmap.height
            } else {
                bitmap.width
            }
            val customWaterMaskView =
                LibPicCustomWaterMaskCallbackHolder.generateWaterMaskImpl?.
                getWaterMaskViewInIOThread(
                    standardWidth,
                    standardHeight
                )
            // Both watermark calls pass recycle true, so the bitmap before watermarking is
            // recycled when a new one is returned.
            bitmap = if (customWaterMaskView != null) {//自定义水印
                LibPicWaterMaskUtil.addViewWaterMaskBottomCameraX(
                    customWaterMaskView,
                    bitmap,
                    true,
                    takePhotoDegree,
                    foreCamera,
                    positionOutSide = picConfig.waterMaskConfig.position ==
                            LibPicWaterMaskConfig.Position.BOTTOM_OUTSIDE
                )
            } else {//文字水印
                LibPicWaterMaskUtil.addTextWatermarkRightBottomCameraX(
                    bitmap,
                    picConfig.waterMaskConfig.waterMaskText,
                    picConfig.waterMaskConfig.waterMaskTextSize,
                    picConfig.waterMaskConfig.waterMaskTextColor
                    , true
                )
            }

            val picFileName = File(picPath).name
            val outPutFile =
                LibPathManager.getPicFileSavePathDir(
                    context,
                    picConfig.fileSavePath.dirName
                ) +
                        File.separator + picFileName
            // Quality 100 keeps JPEG compression at its highest setting.
            val out = FileOutputStream(outPutFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()

            if (!bitmap.isRecycled)
                bitmap.recycle()

            //删除原图
            File(picPath).delete()

            //照片信息修正并保存
            val file = File(outPutFile)
            // The pixels are already upright, so orientation is reset to normal to stop viewers
            // rotating the image again.
            val exifInterface = ExifInterface(file)
            exifInterface.resetOrientation()

            // Runs only when an EXIF provider is registered and returns data; any failure here is
            // caught so the file is still saved.
            LibPicExifInfoCallbackHolder.picExifInfoImpl?.getExifInfoInIOThread()?.apply {
                try {
                    //设置时间戳
                    val readyTimeStamp = timeStamp
                    //24小时制
                    val dateTimeSdf = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH)
                    exifInterface.setAttribute(
                        ExifInterface.TAG_DATETIME,
                        dateTimeSdf.format(readyTimeStamp)
                    )
                    // Sub-second time is the millisecond remainder: 1700000000123 gives 123.
                    exifInterface.setAttribute(
                        ExifInterface.TAG_SUBSEC_TIME,
                        (readyTimeStamp % 1000).toString()
                    )

                    //设置经纬度
                    val tempLat = lat
                    val tempLng = lng
                    // Out-of-range coordinates become 0.0, for example latitude 95 or longitude
                    // -200.
                    val lat = if (tempLat < -90 || tempLat > 90) {
                        0.0
                    } else {
                        tempLat
                    }
                    val lng = if (tempLng < -180 || tempLng > 180) {
                        0.0
                    } else {
                        tempLng
                    }

                    exifInterface.setLatLong(lat, lng)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The first save stores orientation, time and location; the user comment is then set
            // and saved in a second write.
            exifInterface.saveAttributes()
            exifInterface.setAttribute(
                ExifInterface.TAG_USER_COMMENT,
                "ed22e4291296cbe0824067df89de9840"
            )
            exifInterface.saveAttributes()

            //将文件拷贝至SD卡
            if (!picConfig.fileSavePath.isPrivatePath()) {
                val publicPicPath =
                    LibPicFileUtil.copyFileToPublicDir(
                        context,
                        file.path,
                        picConfig.fileSavePath.pathType,
                        picConfig.fileSavePath.dirName,
                        file.name
                    )
                file.delete()
                return publicPicPath
            }
            file.path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not a readable image.
     */
    fun base64ToBitmap(base64Data: String?): Bitmap? {
        val bytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
