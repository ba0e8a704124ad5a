/*
 * Delivers one-off events through a channel; send launches a coroutine that suspends until some
 * collector receives the event.
 */
package ru.renritec.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SingleEventSender<T>(
    private val senderScope: CoroutineScope = createEventSenderScope(),
) : EventSender<T> {

    /**
     * A rendezvous channel: each event goes to one collector, and senders wait while nobody
     * collects.
     */
    private val eventChannel = Channel<T>()

    fun observe(): Flow<T> = eventChannel.receiveAsFlow()

    override fun send(event: T) {
        senderScope.launch {
            suspendSend(event)
        }
    }

    override suspend fun suspendSend(event: T) {
        eventChannel.send(event)
    }
}
