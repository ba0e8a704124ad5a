/*
 * Parses the reply to a phone link request and reduces any failure to one error text.
 * getPhoneErrorMessage tries three sources in order and returns the first hit: reason, then
 * getDetail() when it is a String, then message. The message may be a JSON string, or an object
 * whose phone array holds the messages to join.
 */
package ru.renritec.rutubeapi.network.request.phone

import android.util.Log

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtPhoneLinkResponse(
    val reason: String? = null,
    val success: Boolean? = null,
    val message: JsonElement? = null
) : BaseJsonResponse() {
    /**
     * The tag is lazy, so it is only built when an error is actually logged.
     */
    private val TAG: String by lazy {
        RtPhoneLinkResponse::class.java.simpleName
    }

    fun getPhoneErrorMessage(): String? {
        // A non-null reason wins at once, even when it is empty, and it skips detail and message.
        reason?.apply {
            return this
        }

        (getDetail() as? String)?.let {
            return it
        }

        return try {
            when (message) {
                is JsonPrimitive -> message.asString
                is JsonObject -> {
                    // Gson's getAsJsonArray returns null when the key phone is missing and throws
                    // when phone is not an array; the catch below turns that throw into null.
                    val phoneErrorsElements = message.getAsJsonArray("phone")
                    if (phoneErrorsElements == null) {
                        null
                    } else {
                        val builder = StringBuilder()
                        phoneErrorsElements.forEach {
                            // Each element is appended through its toString with no separator, and
                            // a Kotlin-null element is skipped.
                            builder.append(it ?: return@forEach)
                        }
                        val errorMessage = builder.toString()
                        if (errorMessage.isEmpty()) {
                            null
                        } else {
                            errorMessage
                        }
                    }
                }
                else -> null
            }
        } catch (e: Exception) {
            // Any parse failure is logged under TAG and reported as no message instead of being
            // thrown to the caller.
            Log.e(TAG, e.toString())
            null
        }
    }
}
