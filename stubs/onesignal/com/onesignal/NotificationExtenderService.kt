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

    // As the SDK's service: the push arrives as the "json_payload" extra of the start intent.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val json = intent?.getStringExtra("json_payload")
        if (json != null) processJsonObject(JSONObject(json), intent.getBooleanExtra("restoring", false))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
