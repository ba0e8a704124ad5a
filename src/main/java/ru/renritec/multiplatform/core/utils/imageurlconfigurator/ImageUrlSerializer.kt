/*
 * Stores ImageUrl as a single string holding its url, and rebuilds it through ImageUrl.from when
 * read.
 */
package ru.renritec.multiplatform.core.utils.imageurlconfigurator

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
object ImageUrlSerializer : KSerializer<ImageUrl> {
    /**
     * A primitive string descriptor makes formats such as JSON write a bare string rather than an
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ImageUrlSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ImageUrl) {
        encoder.encodeString(value.url)
    }

    /**
     * runBlocking blocks the decoding thread until ImageUrl.from returns, so decoding stays
     * synchronous.
     */
    override fun deserialize(decoder: Decoder): ImageUrl = runBlocking {
        ImageUrl.from(decoder.decodeString())
    }
}
