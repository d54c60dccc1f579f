/*
 * Shared string keys and action names; IMAGE_IDENTIFY_CODE is compared with the EXIF UserComment
 * in checkPicFileName.
 */
package cn.com.valnelor.lib_picture.utils

class LibPicConstant {
    companion object {
        const val CODE_CAMERA = "code_camera"
        const val ACTION_LOAD_MORE = "action_load_more"
        const val ACTION_DATA_CHANGED = "action_data_changed"

        const val IMAGE_IDENTIFY_CODE = "ed22e4291296cbe0824067df89de9840"
        const val IMAGE_IDENTIFY_DESC = "id_image"

        const val KEY_DATA = "data"

        const val KEY_IMAGE_POSITION = "key_image_position"
    }
}
