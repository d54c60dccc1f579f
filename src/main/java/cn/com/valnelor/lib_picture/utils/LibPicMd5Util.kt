/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters. Returns an empty string if anything throws.
 */
package cn.com.valnelor.lib_picture.utils

import java.security.MessageDigest

class LibPicMd5Util {
    companion object {
        fun md5(content: String): String {
            try {
                val instance: MessageDigest = MessageDigest.getInstance("MD5")
                val digest: ByteArray = instance.digest(content.toByteArray())
                val sb = StringBuilder(digest.size * 2)
                for (b in digest) {
                    var hex = Integer.toHexString(b.toInt())
                    if (b < 0x10) hex = "0$hex"
                    // Each byte ends up as exactly two characters. -100 gives "ffffff9c", gets a
                    // "0" because it is below 0x10, and is cut to "9c". 5 gives "5", becomes "05",
                    // and stays "05".
                    sb.append(hex.substring(hex.length - 2))
                }
                return sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }
}
