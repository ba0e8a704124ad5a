/*
 * Holds the server's reply to the video data PUT. Title and description stay raw JSON, so each may
 * be a string or an array.
 */
package ru.renritec.rutubeapi.network.request.profile.uploadvideo

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtFillDataVideoResponse(
    val id: String? = null,
    val title: JsonElement? = null,
    val description: JsonElement? = null,
) : BaseJsonResponse() {

    private val TAG by lazy {
        "RtFillDataVideoResponse"
    }

    /**
     * A primitive or array description wins. A null description falls back to the title, and any
     * other description gives null. asString throws on an array whose size is not one, and then
     * the title string is returned.
     */
    fun getErrorMessage(): String? {
        var errorTitle: String? = null
        return try {
            errorTitle = if (title != null && (title is JsonPrimitive || title is JsonArray)) {
                title.asString
            } else {
                null
            }
            if (description != null) {
                if (description is JsonPrimitive || description is JsonArray) {
                    description.asString
                } else null
            } else {
                errorTitle
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            errorTitle
        }
    }
}
