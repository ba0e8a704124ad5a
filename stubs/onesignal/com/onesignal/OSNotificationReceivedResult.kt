// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), which Maven Central does not serve.
package com.onesignal

import org.json.JSONObject

class OSNotificationReceivedResult(
    json: JSONObject?,
    @JvmField val restoring: Boolean,
) {
    @JvmField val payload: OSNotificationPayload = OSNotificationPayload(json)
}
