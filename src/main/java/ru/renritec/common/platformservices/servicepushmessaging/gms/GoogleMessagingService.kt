/*
 * Receives Firebase Cloud Messaging callbacks and forwards them as event objects to a
 * PushEventDispatcher, which is obtained on the first callback. A received message is forwarded
 * only while the user allows notifications for the app, and it is wrapped in a
 * GoogleRemoteMessage. The service reports itself as the GOOGLE push provider.
 */
package ru.renritec.common.platformservices.servicepushmessaging.gms

import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.SendException

import unnamed.MessageReceivedEvent
import unnamed.MessageSentError
import unnamed.MessageSentEvent
import unnamed.NewTokenEvent
import pushservice.PushMessagingService
import pushservice.PushProvider
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher
import unnamed.RetryableError

internal class GoogleMessagingService : FirebaseMessagingService(), PushMessagingService {

    /**
     * This is lazy so that getInstance gets the service as a context only when a callback runs,
     * after Android has attached it.
     */
    private val messageDispatcher: Lazy<PushEventDispatcher> = lazy { PushEventDispatcher.getInstance(this) }
    public override val provider: PushProvider = PushProvider.GOOGLE

    override fun onDeletedMessages() {
        // A notice that the server dropped pending messages becomes a retryable error that carries
        // no details.
        messageDispatcher.value.dispatch(RetryableError)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Incoming pushes are only reported while the user allows notifications
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // The message is wrapped only when the dispatched event invokes the lambda.
            messageDispatcher.value.dispatch(MessageReceivedEvent { GoogleRemoteMessage(message) })
        }
    }

    override fun onMessageSent(value: String) {
        messageDispatcher.value.dispatch(MessageSentEvent(value))
    }

    override fun onNewToken(value: String) {
        messageDispatcher.value.dispatch(NewTokenEvent(value))
    }

    override fun onSendError(msgId: String, exception: Exception) {
        // This assumes Firebase always passes a SendException here; any other exception type makes
        // the cast throw.
        messageDispatcher.value.dispatch(MessageSentError(msgId, exception as SendException))
    }
}
