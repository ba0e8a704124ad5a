// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), which Maven Central does not serve.
package com.onesignal

import org.json.JSONObject

class OSNotificationReceivedResult(
    @JvmField val payload: JSONObject?,
    @JvmField val restoring: Boolean,
)
