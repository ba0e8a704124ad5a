/*
 * Bridges Gson's JsonElement into kotlinx.serialization by passing JSON around as text: serialize
 * writes the element's JSON string, and deserialize extracts a string from the kotlinx JSON tree
 * and re-parses it with Gson's JsonParser.
 */
package ru.renritec.rutubeapi.network.request.feed

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * Declared as a string primitive because serialize emits the whole element as one encoded
     * string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("JsonElement", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonElement) {
        val json = value.toString()
        encoder.encodeString(json)
    }

    override fun deserialize(decoder: Decoder): JsonElement {
        var json: String? = null
        try {
            // The cast requires a JSON-format decoder; with any other format it throws and falls
            // into the catch branch.
            val jsonElement = (decoder as JsonDecoder).decodeJsonElement()
            if (jsonElement is JsonPrimitive) {
                json = jsonElement.content
            } else if (jsonElement is JsonObject) {
                // Only the "age" member is kept from an object: {"age":"18"} yields the text 18,
                // which Gson parses as a number primitive.
                json = jsonElement["age"]?.jsonPrimitive?.content
            } else
                json = ""
            return JsonParser.parseString(json)
        } catch (e: Exception) {
            e.message
            return JsonParser.parseString("")
        }
    }
}
