/*
 * Converts PlayOptions to and from JSON for its three subtypes. Encoding picks each subtype's
 * generated serializer by runtime type and nests a stub under a "detail" key through the wrapper
 * class. Decoding works only with the Json format: it reads the whole element, then chooses a
 * subtype by the marker key the object holds, so the encoded shapes and the key checks must stay
 * in step.
 */
package ru.renritec.player.playoptionsprovider.serializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

import ru.renritec.player.playoptionsprovider.PlayOptions

object PlayOptionsSerializer : KSerializer<PlayOptions> {

    /**
     * Declared as sealed polymorphic with no element descriptors; the real layout comes from the
     * subtype serializers used below.
     */
    @OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("PlayOptionsSerializer", PolymorphicKind.SEALED)

    override fun serialize(encoder: Encoder, value: PlayOptions) {
        when (value) {
            is PlayOptions.Stub -> PlayOptionsStubWrapper.serializer().serialize(encoder, PlayOptionsStubWrapper(value))
            is PlayOptions.Video -> PlayOptions.Video.serializer().serialize(encoder, value)
            is PlayOptions.Failed -> PlayOptions.Failed.serializer().serialize(encoder, value)
        }
    }

    /**
     * An object holding both "detail" and "failed_video_id" decodes as a stub, and one with
     * neither key falls through to Video; a non-object element fails when jsonObject is read.
     */
    override fun deserialize(decoder: Decoder): PlayOptions {
        val jsonDecoder = decoder.asJsonDecoder()
        val tree = jsonDecoder.decodeJsonElement()
        // The concrete type is picked by a key that only that payload carries
        return when {
            "detail" in tree.jsonObject -> jsonDecoder.json.decodeFromJsonElement(PlayOptionsStubWrapper.serializer(), tree).stub
            "failed_video_id" in tree.jsonObject -> jsonDecoder.json.decodeFromJsonElement(PlayOptions.Failed.serializer(), tree)
            else -> jsonDecoder.json.decodeFromJsonElement(PlayOptions.Video.serializer(), tree)
        }
    }

    private fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
        ?: throw IllegalStateException("This serializer can be used only with Json format.")

    @Serializable
    internal data class PlayOptionsStubWrapper(@SerialName("detail") val stub: PlayOptions.Stub)
}
