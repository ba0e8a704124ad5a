/*
 * Decodes a bitmap from an ImageDecoder source while holding a permit of the shared semaphore,
 * which caps concurrent decodes, and closes the given closeable afterwards, even when decoding
 * throws.
 */
package unnamed

import android.graphics.ImageDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class BitmapDecoder(
    val source: ImageDecoder.Source,
    val closeable: AutoCloseable,
    val handler: DecodeSettings,
    val loader: Semaphore,
) : Loadable {
    override suspend fun load(): DecodedImage = loader.withPermit {
        closeable.use {
            // set by the header callback while the bitmap is decoded
            val sampled = Ref.BooleanRef()
            // decodeBitmap calls the header handler before returning, so sampled already holds its
            // final value on the next line.
            val bitmap = ImageDecoder.decodeBitmap(source, HeaderDecodedHandler(this, sampled))
            DecodedImage(BitmapImageHolder(bitmap), sampled.element)
        }
    }
}
