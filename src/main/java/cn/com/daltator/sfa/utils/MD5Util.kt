/*
 * Computes lowercase hexadecimal MD5 digests of a byte array or of a whole file; getFileMd5Str
 * reads the file's bytes and hands them to getMessageDigest.
 */
package cn.com.daltator.sfa.utils

import android.content.Context
import android.net.Uri
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 Util
 */
class MD5Util {
    companion object {
        @JvmStatic
        fun getMessageDigest(bytes: ByteArray): String {
            // Empty input returns an empty string rather than the digest of zero bytes.
            if (bytes.isEmpty()) return ""
            val hexDigits = charArrayOf(
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            )
            return try {
                val mdTemp = MessageDigest.getInstance("MD5")
                mdTemp.update(bytes)
                val md = mdTemp.digest()
                val j = md.size
                val str = CharArray(j * 2)
                var k = 0
                // Each digest byte becomes two hex chars, high nibble first, and the 0xf mask
                // discards sign extension: byte -91 (0xA5) yields 'a' then '5', so 16 bytes give
                // 32 chars.
                for (value in md) {
                    val byte0 = value
                    str[k++] = hexDigits[byte0.toInt() ushr 4 and 0xf]
                    str[k++] = hexDigits[(byte0.toInt() and 0xf)]
                }
                String(str)
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the stack trace is printed and the input bytes are returned decoded
                // as a string.
                String(bytes)
            }
        }

        @JvmStatic
        fun getFileMd5Str(context : Context, filePath : String) : String? {
            try {
                // A leading slash means a filesystem path; anything else is parsed as a URI and
                // opened read-only through the content resolver. The whole file is read into
                // memory, and any exception yields null.
                if(filePath.startsWith("/")) {
                    val fis = FileInputStream(filePath)
                    val ret = getMessageDigest(fis.readBytes())
                    fis.close()
                    return ret
                } else {
                    val pfdList = context.contentResolver.openFileDescriptor(Uri.parse(filePath), "r")
                    val fis = FileInputStream(pfdList?.fileDescriptor)
                    val ret = getMessageDigest(fis.readBytes())
                    fis.close()
                    return ret
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
            return null
        }
    }
}
