/*
 * Broadcasts single events to flow collectors; send launches the emit in senderScope, while
 * suspendSend emits from the caller.
 */
package ru.renritec.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SharedEventSender<T>(
    private val senderScope: CoroutineScope = createEventSenderScope(),
) : EventSender<T> {

    /**
     * With no replay, emit waits for current collectors and drops the event when none are
     * subscribed.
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
