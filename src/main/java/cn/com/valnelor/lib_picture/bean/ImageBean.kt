package cn.com.valnelor.lib_picture.bean

/**
 * One entry of the picture list; the path "code_camera" stands for the camera tile.
 */
class ImageBean(val path: String) {
    var time: Long = 0//文件修改时间
    var selected: Boolean = false//是否已选择
    var selectNum: Int = 0//选择序号
    /**
     * Index in the picture list at the time it was selected; -1 while never selected.
     */
    var positionInDataWhenSelected: Int = -1
}
