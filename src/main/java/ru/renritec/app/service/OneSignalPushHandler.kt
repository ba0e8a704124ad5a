package ru.renritec.app.service

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import ru.renritec.app.utils.log

/**
 * Используется для расширения и кастомизации стандартной нотификации, приходящей от SDK
 */
class OneSignalPushHandler : NotificationExtenderService() {
    private val CHANNEL_ID = "chanel1"

    /**
     * Every push is only logged and never shown, since this always returns true; a payload that
     * fails to serialise is caught.
     */
    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        try {
            log("OneSignal onNotificationProcessing ${receivedResult.payload.toJSONObject()}")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true // Return true to stop the notification from displaying.
    }
}
