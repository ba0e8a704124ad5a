/*
 * Parses the reply to a phone login. getPhoneErrorMessage reads only message, which may be a JSON
 * string or an object holding a phone array of errors. The reason and success fields are exposed
 * but never consulted here, unlike in RtPhoneLinkResponse.
 */
package ru.renritec.rutubeapi.network.request.phone

import android.util.Log

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtPhoneLoginResponse(
    val message: JsonElement? = null,
    val reason: String? = null,
    val success: Boolean? = null
) : BaseJsonResponse() {
    /**
     * The tag is lazy and is only computed when the catch branch logs.
     */
    private val TAG: String by lazy {
        RtPhoneLoginResponse::class.java.simpleName
    }

    fun getPhoneErrorMessage(): String? {
        // When message is null or a JSON array, the else branch gives null.
        return try {
            when (message) {
                is JsonPrimitive -> {
                    message.asString
                }
                is JsonObject -> {
                    // A missing phone key gives null, and a phone value that is not an array
                    // throws and is caught below.
                    val phoneErrorsElements = message.getAsJsonArray("phone")
                    if (phoneErrorsElements == null) {
                        null
                    } else {
                        val builder = StringBuilder()
                        phoneErrorsElements.forEach {
                            // Kotlin-null elements are skipped, and the others are concatenated
                            // with no separator, so a result that stays empty becomes null.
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
            // Errors are logged and mapped to null so that a caller never sees an exception.
            Log.e(TAG, e.toString())
            null
        }
    }
}
