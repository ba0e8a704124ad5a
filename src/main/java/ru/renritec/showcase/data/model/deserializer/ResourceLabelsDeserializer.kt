/*
 * Gson deserializer that turns a JSON array into a list of strings, returning null when the
 * element is missing or not an array.
 */
package ru.renritec.showcase.data.model.deserializer

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

internal class ResourceLabelsDeserializer : JsonDeserializer<List<String>> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): List<String>? {
        json ?: return null
        if (json !is JsonArray) return null

        val result: MutableList<String> = mutableListOf()

        for (item in json) {
            // Numbers and booleans become their text, while objects, arrays and JSON null are
            // skipped.
            val label = (item as? JsonPrimitive)?.asString
            if (label != null) {
                result.add(label)
            }
        }
        return result
    }
}
