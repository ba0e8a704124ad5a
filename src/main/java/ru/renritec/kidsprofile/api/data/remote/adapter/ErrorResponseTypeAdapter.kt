/*
 * Gson deserializer that always returns an ErrorResponse with success false, filling its message
 * from the JSON body.
 */
package ru.renritec.kidsprofile.api.data.remote.adapter

import android.util.Log
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.renritec.kidsprofile.api.data.model.ErrorResponse

class ErrorResponseTypeAdapter : JsonDeserializer<ErrorResponse?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ErrorResponse {
        var error = ErrorResponse(success = false, message = null)
        try {
            val message = json.asJsonObject?.get("message")?.asString
            val detail = json.asJsonObject?.get("detail")?.asString
            // Uses message first, then detail, then the literal "Error". If the body is not an
            // object, or a field cannot be read as a string, the exception is logged and message
            // stays null.
            error = error.copy(
                message = message ?: detail ?: "Error"
            )
        } catch (e: Exception) {
            Log.e("ErrorTypeAdapter", e.toString())
        }
        return error
    }
}
