// Stand-in for OneSignal 3.x (com.onesignal:OneSignal), which Maven Central does not serve.
package com.onesignal

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.json.JSONObject

abstract class NotificationExtenderService : Service() {

    protected abstract fun onNotificationProcessing(notification: OSNotificationReceivedResult): Boolean

    protected open fun processJsonObject(currentJsonPayload: JSONObject?, restoring: Boolean) {
        onNotificationProcessing(OSNotificationReceivedResult(currentJsonPayload, restoring))
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
