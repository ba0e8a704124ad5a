/*
 * Holds client sign-in options and converts them to and from a snake_case JSON string.
 * toJsonString writes the same keys that fromJsonString reads, except expiresIn, which is never
 * written, so a parsed config always gets the default of one week. Consent scopes pass through
 * GidUtils map helpers in both directions.
 */
package ru.ralveto.sdk.objects

import org.json.JSONArray
import org.json.JSONObject

import ru.ralveto.sdk.datalayer.GidUtils

data class GidClientConfig(
    val enableKfp: Boolean = false,
    val state: String = "",

    val goya: Boolean = false,
    val trackingReceiver: Boolean = true,
    var consentScopes: GidConsentScopes = GidConsentScopes(),
    val externalId: String? = null,
    val loginTag: List<String>? = null,
    val gpb: Boolean = false,
    val expiresIn: Long = EXPIRES_IN_DEFAULT_MS,
) {
    companion object {
        /**
         * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week.
         */
        internal const val EXPIRES_IN_DEFAULT_MS : Long = 7 * 24 * 60 * 60 * 1000L

        /**
         * Every key except external_id is read with a get call, so a missing key or a wrong type
         * throws JSONException to the caller instead of falling back to the constructor default.
         */
        fun fromJsonString(json: String): GidClientConfig {
            val jsonObject = JSONObject(json)

            // The array is copied element by element, so loginTag always comes back as a non-null
            // list, empty when the array is empty.
            val jsonLoginTagArray = jsonObject.getJSONArray("login_tag")
            val loginTag = ArrayList<String>(jsonLoginTagArray.length())
            for (i in 0 until jsonLoginTagArray.length()) {
                loginTag.add(jsonLoginTagArray.getString(i))
            }

            return GidClientConfig(
                enableKfp = jsonObject.getBoolean("enable_kfp"),
                state = jsonObject.getString("state"),
                goya = jsonObject.getBoolean("goya"),
                trackingReceiver = jsonObject.getBoolean("tracking_receiver"),
                consentScopes = GidConsentScopes(GidUtils.mapFromJson(jsonObject.getJSONObject("consent_scopes"))),
                externalId = jsonObject.optString("external_id"),
                loginTag = loginTag,
                gpb = jsonObject.getBoolean("gpb")
            )
        }

        fun toJsonString(config: GidClientConfig): String {
            val jsonObject = JSONObject()
            jsonObject.put("enable_kfp", config.enableKfp)
            jsonObject.put("state", config.state)
            jsonObject.put("goya", config.goya)
            jsonObject.put("tracking_receiver", config.trackingReceiver)
            jsonObject.put("consent_scopes", GidUtils.mapToJson(config.consentScopes.scopes))
            jsonObject.put("external_id", config.externalId)
            jsonObject.put("login_tag", JSONArray(config.loginTag))
            jsonObject.put("gpb", config.gpb)
            return jsonObject.toString()
        }
    }
}
