/*
 * Converts six string fields to and from a flat JSON object: toString writes each field under a
 * key equal to its property name, and fromString reads those same keys back, so the keys in both
 * methods must stay identical.
 */
package ru.ralveto.sdk.objects

import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

internal data class AppClientInfo(
    val userId: String,
    val appId: String,
    val deviceId: String,
    val phone: String,
    val challenge: String,
    val method: String
) {

    /**
     * Replaces the data-class toString, so string interpolation and logging yield this JSON text
     * instead of the usual field listing.
     */
    override fun toString() = JSONObject().run {
        put("userId", userId)
        put("appId", appId)
        put("deviceId", deviceId)
        put("phone", phone)
        put("challenge", challenge)
        put("method", method)
        return@run toString()
    }

    companion object {

        /**
         * A missing key makes getString throw JSONException, which is passed on to the caller as
         * declared.
         */
        @Throws(JSONException::class)
        fun fromString(info: String) = JSONObject(info).run {
            AppClientInfo(
                Objects.requireNonNull(getString("userId")),
                Objects.requireNonNull(getString("appId")),
                Objects.requireNonNull(getString("deviceId")),
                Objects.requireNonNull(getString("phone")),
                Objects.requireNonNull(getString("challenge")),
                Objects.requireNonNull(getString("method")),
            )
        }
    }
}
