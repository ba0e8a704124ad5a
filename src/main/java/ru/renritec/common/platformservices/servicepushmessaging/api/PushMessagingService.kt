/*
 * Defines the push messaging platform service and the closed set of events it reports: a new token
 * with optional extras, deleted messages, a received message, and a sent message's success or
 * failure, keyed by message ID.
 */
package ru.renritec.common.platformservices.servicepushmessaging.api

import android.os.Bundle

import ru.renritec.common.platformservices.core.PlatformService

interface PushMessagingService : PlatformService {

    /**
     * Sealed, so a when over Event can cover every case without an else branch.
     */
    sealed interface Event {

        data class NewToken(
            val token: String,
            val data: Bundle? = null,
        ) : Event

        object DeletedMessages : Event

        data class MessageReceived(
            val message: RemoteMessage,
        ) : Event

        data class MessageSent(
            val messageId: String,
        ) : Event

        data class MessageSentError(
            val messageId: String,
            val exception: Exception,
        ) : Event
    }

}
