package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * Writes a value as a JSON string nested in the enclosing document (its object encoded by the wrapped serializer,
 * then put in as one string value: {"pl_w":640} becomes "{\"pl_w\":640}"), as the ad SDK's Gson twin
 * TLogGateway.AdditionalParamsSerializer does; reads such a string back through the same serializer.
 */
open class WrappedSerializer<T>(private val serialSerializer: KSerializer<T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Wrapped<" + serialSerializer.descriptor.serialName + ">", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(json.encodeToString(serialSerializer, value))
    }

    override fun deserialize(decoder: Decoder): T = json.decodeFromString(serialSerializer, decoder.decodeString())

    private companion object {
        val json = Json { explicitNulls = false }
    }
}
