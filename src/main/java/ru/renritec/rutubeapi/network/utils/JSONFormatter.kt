package ru.renritec.rutubeapi.network.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Indents JSON text for the network log; text that is not JSON is returned as is.
 */
object JSONFormatter {

    private const val INDENT = 2

    @JvmStatic
    fun formatStr(text: String?): String? {
        if (text == null) return null
        val trimmed = text.trim()
        return try {
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(INDENT)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(INDENT)
                else -> text
            }
        } catch (e: JSONException) {
            text
        }
    }
}
