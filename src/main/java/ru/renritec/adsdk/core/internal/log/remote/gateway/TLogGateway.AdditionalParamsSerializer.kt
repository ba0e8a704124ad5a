/*
 * Gson serializer that stores AdditionalParams inside the request as a single string holding their
 * JSON text, not as a nested object; a null source becomes JSON null.
 */
package ru.renritec.adsdk.core.internal.log.remote.gateway

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.renritec.adsdk.core.internal.log.remote.gateway.model.TLogRequest
import java.lang.reflect.Type

/**
 * Сериализует параметры в JSON и передаёт их строковым значением
 */
private class AdditionalParamsSerializer : JsonSerializer<TLogRequest.AdditionalParams> {

    private val gson = Gson()

    override fun serialize(
        src: TLogRequest.AdditionalParams?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE
        } else {
            // The private Gson, not the context, encodes src, so the result is an escaped string
            // such as "{\"a\":1}"; that plain Gson has no adapter for this type, so the call
            // doesn't come back here.
            JsonPrimitive(gson.toJson(src))
        }
    }
}
