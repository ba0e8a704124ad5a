package ru.ralveto.sdk.objects

import org.json.JSONException
import org.json.JSONObject

internal object SdkV2Configuration {

    /**
     * Parses a JSON object; text that is no JSON object fails with the caller's message.
     */
    fun parseJsonObject(json: String, errorMessage: () -> String): JSONObject =
        try {
            JSONObject(json)
        } catch (e: JSONException) {
            throw JSONException(errorMessage()).apply { initCause(e) }
        }
}
