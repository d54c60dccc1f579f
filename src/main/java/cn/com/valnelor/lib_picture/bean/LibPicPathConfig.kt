/*
 * Chooses where saved pictures go: a private path by default or the public pictures location, plus
 * a directory name.
 */
package cn.com.valnelor.lib_picture.bean

import java.io.Serializable

class LibPicPathConfig(
    val pathType: PathType = PathType.PRIVATE_PATH,
    val dirName: String = "sys"
) : Serializable {
    enum class PathType : Serializable {
        PRIVATE_PATH,
        PUBLIC_PATH_PICTURES
    }

    fun isPrivatePath(): Boolean {
        return pathType == PathType.PRIVATE_PATH
    }
}
