/*
 * Subclass of NotificationExtenderService that stores each processed notification's raw JSON
 * payload in json, and then passes the payload on to the base class processing.
 */
package com.onesignal

import org.json.JSONObject

@Suppress("unused")
abstract class JsonNotificationExtenderService : NotificationExtenderService() {

    // The payload received in a notification
    protected var json: JSONObject? = null

    protected abstract override fun onNotificationProcessing(notification: OSNotificationReceivedResult): Boolean

    override fun processJsonObject(currentJsonPayload: JSONObject?, restoring: Boolean) {
        json = currentJsonPayload
        super.processJsonObject(currentJsonPayload, restoring)
    }
}
