package cn.com.valnelor.lib_picture.utils

/**
 * EXIF fields written into a saved picture: capture time in milliseconds and WGS84 coordinates.
 */
class LibPicExifInfo {
    var timeStamp: Long = 0//时间戳
    var lat: Double = 0.0//纬度
    var lng: Double = 0.0//经度
}
