/*
 * Gathers events into a list and emits the whole list on a shared flow once no new event arrives
 * within the debounce timeout. Every send path runs sendInternal on workDispatcher, which cancels
 * the pending job and starts a new one there.
 */
package ru.renritec.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DebounceBufferEventSender<T>(
    private val senderScope: CoroutineScope = createEventSenderScope(),
    private val workDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val debounceTimeoutMillis: Long = 0L
) : EventSender<T> {

    private var senderJob: Job? = null
    private var eventsList = mutableListOf<T>()
    private val eventsBuffer = MutableSharedFlow<List<T>>()

    override fun send(event: T) {
        senderScope.launch {
            sendInternal(event = event)
        }
    }

    /**
     * Uses the given timeout for this event instead of the constructor value.
     */
    fun send(event: T, debounceTimeoutMillis: Long) {
        senderScope.launch {
            sendInternal(event = event, debounceTimeoutMillis)
        }
    }

    override suspend fun suspendSend(event: T) {
        sendInternal(event)
    }

    private suspend fun sendInternal(event: T, debounceTimeoutMillis: Long = this.debounceTimeoutMillis) {
        withContext(workDispatcher) {
            // Each new event restarts the timer; the buffered events are emitted
            // together once the timeout passes without another event.
            senderJob?.cancel()
            // With a 300 ms timeout, event A at 0 and event B at 100 cancel A's delay and emit [A,
            // B] at 400.
            senderJob = launch {
                eventsList.add(event)
                delay(debounceTimeoutMillis)
                eventsBuffer.emit(eventsList)
                // A fresh list replaces the emitted one instead of clearing it, so collectors keep
                // the batch they received.
                eventsList = mutableListOf()
            }
        }
    }

    fun observeOnEventsBuffer(): SharedFlow<List<T>> {
        return eventsBuffer.asSharedFlow()
    }
}
