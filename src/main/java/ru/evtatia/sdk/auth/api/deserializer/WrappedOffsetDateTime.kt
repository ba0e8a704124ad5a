/*
 * Wraps an OffsetDateTime so serializable routes can carry it, with a serializer that turns it
 * into one string and back. Encoding writes the value's toString form and decoding parses it with
 * OffsetDateTime.parse, so the offset is kept.
 */
package ru.evtatia.sdk.auth.api.deserializer

import java.time.OffsetDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An OffsetDateTime that routes can carry: it is written as ISO-8601 text.
 */
@Serializable(with = WrappedOffsetDateTimeSerializer::class)
data class WrappedOffsetDateTime(val value: OffsetDateTime) {
    companion object
}

object WrappedOffsetDateTimeSerializer : KSerializer<WrappedOffsetDateTime> {
    /**
     * As a primitive string kind, formats see a plain string field, not a nested object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("WrappedOffsetDateTime", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: WrappedOffsetDateTime) {
        encoder.encodeString(value.value.toString())
    }

    /**
     * Text that OffsetDateTime.parse cannot read throws DateTimeParseException, which fails
     * decoding.
     */
    override fun deserialize(decoder: Decoder): WrappedOffsetDateTime =
        WrappedOffsetDateTime(OffsetDateTime.parse(decoder.decodeString()))
}
