/*
 * Decoder contract: handles() tests a source and its optional MIME type, and the suspending
 * decode() builds a DecodeResult.
 */
package coil.decode

import coil.bitmap.BitmapPool
import coil.size.Size
import okio.BufferedSource

interface Decoder {

    fun handles(source: BufferedSource, mimeType: String?): Boolean

    suspend fun decode(
        pool: BitmapPool,
        source: BufferedSource,
        size: Size,
        options: Options
    ): DecodeResult
}
