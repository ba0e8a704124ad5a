/*
 * Holds a token response and converts it to and from JSON with Gson. jsonSerialize gives null
 * unless success is true and token is non-null, and it also gives null on any Gson error.
 * jsonDeserialize gives null for null input or on a parse error, which it logs.
 */
package ru.renritec.oauth.manager

import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Соответствует контракту ответа для сервера Squirrel.
 * {"user_id": 011111345, "token": "5me14dT0ken"}
 * Для успешной сериализации инстанса класса необходима истинность [success] и не null токен.
 */
@Deprecated("it was decided to work w/o squirrel internal token")
class InnerAuthTokenResponse(
    val token: String? = null,
    @SerializedName("user_id") private val userId: Long? = null,
    private val success: Boolean? = null,
    private val detail: String? = null,
) {

    fun jsonSerialize() = try {
        if (success != true || token == null) {
            null
        } else {
            // Gson writes the private fields too, with userId under the user_id key named by its
            // SerializedName annotation.
            Gson().toJson(this)
        }
    } catch (ex: Exception) {
        null
    }

    companion object {
        fun jsonDeserialize(
            serialized: String?,
        ): InnerAuthTokenResponse? {
            // A parsed instance is not checked for success or token, so the serialization rule
            // does not hold for it.
            return if (null == serialized) { null } else {
                try {
                    Gson().fromJson(serialized, InnerAuthTokenResponse::class.java)
                } catch (ex: Exception) {
                    Log.e("InnerAuthTokenResponse", ex.message ?: ex.toString())
                    null
                }
            }
        }
    }

}
