/*
 * Receives OneSignal notifications before they are displayed, logs the payload and hands it,
 * together with the extender's json, to the injected PushManager, which builds the notification
 * itself.
 */
package ru.renritec.app.manager.push

import com.onesignal.JsonNotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import javax.inject.Inject
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.app.utils.log

class OneSignalPushHandler() : JsonNotificationExtenderService() {

    init {
        RtApp.component.inject(this)
    }

    @Inject
    lateinit var pushManager: PushManager

    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        try{
            log("OneSignal onNotificationProcessing ${receivedResult.payload.toJSONObject()}")
            pushManager.oneSignalPushReceived(receivedResult, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Returning true tells OneSignal the notification was handled, so its default display is
        // skipped; this holds even when processing threw and the exception was only printed.
        return true
    }

}
