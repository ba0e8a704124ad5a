/*
 * Holds the id and subscription type from a subscription response and detects one specific error,
 * an already existing subscription.
 */
package ru.renritec.rutubeapi.network.request.subscription

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

class RtSubscriptionResponse : BaseJsonResponse() {
    val id: String? = null
    val subscription_type: String? = null

    /**
     * @return true, если подписка уже существует
     */
    fun isSubscriptionAlreadyExistError(): Boolean {
        return try {
            // The first element of responseRaw is parsed again, this time as ErrorBody, so that
            // object_id can be read.
            val errorBody = Gson().fromJson(
                responseRaw?.first,
                ErrorBody::class.java
            )
            // True only when object_id equals the constant message, ignoring case, and the
            // response code is 400; a missing object_id or any exception thrown while parsing
            // gives false.
            val isSubscriptionAlreadyExistCode = errorBody?.objectId?.equals(
                SUBSCRIPTION_ALREADY_EXIST_OBJECT_ID, ignoreCase = true
            ) == true && code == SUBSCRIPTION_ALREADY_EXIST_ERROR_CODE
            isSubscriptionAlreadyExistCode
        } catch (_: Throwable) {
            false
        }
    }

    class ErrorBody(
        @SerializedName("object_id")
        val objectId: String? = null,
    )

    companion object {
        private const val SUBSCRIPTION_ALREADY_EXIST_OBJECT_ID = "Subscription already exists"
        private const val SUBSCRIPTION_ALREADY_EXIST_ERROR_CODE = 400
    }
}
