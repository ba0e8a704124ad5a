/*
 * Turns the dispatcher's push events into the messaging service's own event type for one collector
 * stream, and gets the device token from the Google service. Two kinds of received message and two
 * kinds of new token come in; each maps to the matching event.
 */
package ru.renritec.rutubecore.manager.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import pushevents.MessageReceived
import pushevents.NewToken
import ru.renritec.common.platformservices.servicepushmessaging.api.PushMessagingService
import ru.renritec.common.platformservices.servicepushmessaging.api.RemoteMessage
import ru.renritec.common.platformservices.servicepushmessaging.core.PushEventDispatcher
import ru.renritec.common.platformservices.servicepushmessaging.gms.GooglePushMessagingService
import unnamed.MessageReceivedEvent
import unnamed.NewTokenEvent

/**
 * Written from PushManager: the platform messaging services' received messages and new tokens
 * (as the dispatcher gets them from the FCM and HMS services) and this device's token.
 */
class PushService(
    dispatcher: PushEventDispatcher,
    private val messagingService: GooglePushMessagingService,
) {

    /**
     * mapNotNull drops any event outside the four kinds below. A NewToken keeps its data, while a
     * NewTokenEvent passes only the token.
     */
    val event: Flow<PushMessagingService.Event> = dispatcher.events.mapNotNull { event ->
        when (event) {
            is MessageReceivedEvent -> PushMessagingService.Event.MessageReceived(event.block())
            is MessageReceived -> PushMessagingService.Event.MessageReceived(
                object : RemoteMessage {
                    // The data is read once, when the wrapper is built during mapping, not on each
                    // read of data.
                    override val data: Map<String, String> = event.data()
                }
            )
            is NewTokenEvent -> PushMessagingService.Event.NewToken(event.token)
            is NewToken -> PushMessagingService.Event.NewToken(event.token, event.data)
            else -> null
        }
    }

    /**
     * The token always comes from the Google service passed in, never from the dispatcher.
     */
    suspend fun getToken(): String = messagingService.getToken()
}
