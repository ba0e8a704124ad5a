/*
 * Receives Firebase Cloud Messaging callbacks for incoming messages and token refreshes, and
 * passes each straight to the base service without further handling.
 */
package ru.renritec.app.manager.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
    }
}
