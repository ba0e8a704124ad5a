/*
 * Posts AdEvent values into a MutableSharedFlow, emitting each one from its own coroutine on a
 * SupervisorJob scope built from txDispatcher. Because of this, post returns at once even when
 * SUSPEND overflow makes emit wait.
 */
package ru.renritec.adsdk.sdk.internal.common.eventbus

import adevent.AdEvent
import dispatchers.CoroutineContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EventBus(
    txDispatcher: CoroutineContextProvider,
    extraBufferCapacity: Int,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : EventSink<AdEvent> {
    private val scope = CoroutineScope(SupervisorJob() + txDispatcher)
    @Volatile private var closed = false

    private val _events = MutableSharedFlow<AdEvent>(
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = onBufferOverflow
    )

    override fun post(value: AdEvent) {
        if (closed) return
        scope.launch { _events.emit(value) }
    }
}
