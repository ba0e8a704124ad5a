/*
 * Decodes a JSON array of PictureResponse items leniently: items that decode are kept and the rest
 * are dropped. Encoding and the descriptor come unchanged from the standard list serializer.
 */
package ru.renritec.communicationpopup.base.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonArray

internal object PictureResponseListSerializer : KSerializer<List<PictureResponse>> {

    private val listSerializer: KSerializer<List<PictureResponse>> = ListSerializer(PictureResponse.serializer())

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<PictureResponse>) {
        listSerializer.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): List<PictureResponse> {
        // Works only with the JSON format; any other decoder makes this cast throw
        // ClassCastException.
        val jsonDecoder = decoder as JsonDecoder
        // The whole value must be a JSON array, or jsonArray throws before any item is read.
        val jsonArray = jsonDecoder.decodeJsonElement().jsonArray
        val result = mutableListOf<PictureResponse>()
        // Elements that fail to decode are skipped
        for (jsonElement in jsonArray) {
            // With input [valid, malformed, valid] the result holds two items in their original
            // order, and an array where no item decodes gives an empty list rather than an error.
            runCatching {
                result.add(
                    jsonDecoder.json.decodeFromJsonElement(PictureResponse.serializer(), jsonElement)
                )
            }
        }
        return result
    }
}
