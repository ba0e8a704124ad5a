/*
 * Bridges Gson's JsonElement into kotlinx.serialization and declares it as a string kind. Decoding
 * reads the kotlinx JSON tree, takes a text from it and parses that text with Gson. Encoding
 * writes the element's JSON text as a single string.
 */
package ru.renritec.common.showcase.data.model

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
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("JsonElement", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonElement {
        return try {
            // The cast needs a kotlinx Json decoder; any failure here or during parsing goes to
            // the catch.
            val element = (decoder as JsonDecoder).decodeJsonElement()
            // A primitive gives its content, so the string "{\"a\":1}" becomes a Gson object; an
            // object gives the content of its "age" value; arrays and null give "".
            val string = when (element) {
                is JsonPrimitive -> element.content
                is JsonObject -> element["age"]?.jsonPrimitive?.content
                else -> ""
            }
            JsonParser.parseString(string)
        } catch (e: Exception) {
            e.message
            JsonParser.parseString("")
        }
    }

    override fun serialize(encoder: Encoder, value: JsonElement) {
        // An object is written as its JSON text inside a string, not as nested JSON.
        encoder.encodeString(value.toString())
    }
}
