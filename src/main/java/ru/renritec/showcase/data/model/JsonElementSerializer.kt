/*
 * Bridges Gson's JsonElement and kotlinx.serialization. Writing stores the element's JSON text as
 * one string value. Reading takes text from the kotlinx JSON tree and reparses it with Gson.
 */
package ru.renritec.showcase.data.model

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

internal object JsonElementSerializer : KSerializer<JsonElement> {

    /**
     * Declared as a string primitive to match serialize, which writes a single string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("JsonElement", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: JsonElement) {
        return encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): JsonElement {
        return try {
            // A decoder that is not a kotlinx JSON decoder fails this cast, which lands in the
            // catch branch.
            val element = (decoder as JsonDecoder).decodeJsonElement()
            // A primitive gives its raw content, an object gives only the content of its "age"
            // field, and any other element gives an empty string.
            val content = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> element["age"]?.jsonPrimitive?.content
                else -> ""
            }
            JsonParser.parseString(content);
        } catch (exception: Exception) {
            exception.message
            JsonParser.parseString("")
        }
    }
}
