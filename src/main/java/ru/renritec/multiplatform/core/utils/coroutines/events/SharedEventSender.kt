/*
 * Sends each event to every current collector of observe. send launches the emit in senderScope,
 * so callers outside a coroutine don't wait. suspendSend returns once all subscribers have taken
 * the event.
 */
package ru.renritec.multiplatform.core.utils.coroutines.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Отправщик событий всем подписчикам: без replay и буфера, событие без подписчиков теряется.
 */
class SharedEventSender<T>(
    private val senderScope: CoroutineScope = createEventSenderScope(),
) : EventSender<T> {

    /**
     * With no replay and no buffer, emit suspends until every subscriber receives the value; with
     * none, it returns at once.
     */
    private val eventFlow = MutableSharedFlow<T>()

    fun observe(): Flow<T> = eventFlow

    override fun send(event: T) {
        senderScope.launch {
            suspendSend(event)
        }
    }

    override suspend fun suspendSend(event: T) {
        eventFlow.emit(event)
    }
}
