// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), which Maven Central does not serve.
package com.onesignal

import org.json.JSONObject

/**
 * The fields of a received push that the project reads, taken from the push JSON
 * ("alert" body, "bicon" big picture, "custom"."a" additional data).
 */
class OSNotificationPayload(private val raw: JSONObject?) {
    @JvmField val body: String? = raw?.optString("alert", null)
    @JvmField val bigPicture: String? = raw?.optString("bicon", null)
    @JvmField val additionalData: JSONObject? = raw?.optJSONObject("custom")?.optJSONObject("a")

    fun toJSONObject(): JSONObject = raw ?: JSONObject()
}
