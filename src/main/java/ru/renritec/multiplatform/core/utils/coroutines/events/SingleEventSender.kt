/*
 * Hands each event to a single collector of observe through a channel. send launches suspendSend
 * in senderScope. suspendSend suspends until some collector receives the event.
 */
package ru.renritec.multiplatform.core.utils.coroutines.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Отправщик событий одному подписчику: каждое событие ждёт получателя и достаётся только одному.
 */
class SingleEventSender<T>(
    private val senderScope: CoroutineScope = createEventSenderScope(),
) : EventSender<T> {

    /**
     * No capacity is given, so this is a rendezvous channel: an event waits in its suspended
     * sender, and cancelling senderScope drops events still waiting.
     */
    val channel = Channel<T>()

    fun observe(): Flow<T> = channel.receiveAsFlow()

    override fun send(event: T) {
        senderScope.launch {
            suspendSend(event)
        }
    }

    override suspend fun suspendSend(event: T) {
        channel.send(event)
    }
}
