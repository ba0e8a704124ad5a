/*
 * Hand-written kotlinx.serialization KSerializer for TouchIdInfo, in which one descriptor drives
 * both directions: element 0 is isAvailable, 1 is isEnabled and 2 is domainState. serialize writes
 * all three every time, while deserialize starts from a fresh TouchIdInfo and overwrites only the
 * elements the decoder reports.
 */
package com.misavel.prevention

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Serializer that TouchIdInfo names in its annotation, written from that use: the three fields in
 * declaration order; a field missing from the input keeps its default.
 */
@OptIn(ExperimentalSerializationApi::class)
internal object TouchIdInfoSerializer : KSerializer<TouchIdInfo> {
    /**
     * Nullable byte-array serializer shared by the third descriptor element and both directions,
     * so a null domainState is written and read back as null.
     */
    private val domainStateSerializer = ByteArraySerializer().nullable

    /**
     * The indices 0 to 2 used in serialize and in deserialize's when follow the order of these
     * elements, so reordering them here changes what each index means; isOptional lets input omit
     * any element.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.misavel.prevention.TouchIdInfo") {
        element<Boolean>("isAvailable", isOptional = true)
        element<Boolean>("isEnabled", isOptional = true)
        element("domainState", domainStateSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: TouchIdInfo) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.isAvailable)
            encodeBooleanElement(descriptor, 1, value.isEnabled)
            encodeNullableSerializableElement(descriptor, 2, domainStateSerializer, value.domainState)
        }
    }

    override fun deserialize(decoder: Decoder): TouchIdInfo = decoder.decodeStructure(descriptor) {
        // Needs TouchIdInfo's no-argument constructor and mutable properties; for example, input
        // holding only isEnabled yields isAvailable and domainState exactly as this constructor
        // set them.
        val info = TouchIdInfo()
        while (true) {
            // Loops until DECODE_DONE; any index outside 0 to 2 ends decoding with an
            // IllegalStateException from error.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> info.isAvailable = decodeBooleanElement(descriptor, 0)
                1 -> info.isEnabled = decodeBooleanElement(descriptor, 1)
                2 -> info.domainState = decodeNullableSerializableElement(descriptor, 2, domainStateSerializer)
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index $index")
            }
        }
        info
    }
}
