/*
 * Reads one string from the decoder and wraps it in an ImageUrl.
 */
package unnamed

import kotlinx.serialization.encoding.Decoder

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

private suspend fun Decoder.DecodeStringCoroutine(): ImageUrl {
    val source = decodeString()

    return ImageUrl(source)
}
