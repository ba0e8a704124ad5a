/*
 * Fire-and-forget event bus. emit launches a coroutine on the given dispatcher that pushes the
 * value into a shared flow, and collectors read from _eventBus. The replay, buffer and overflow
 * settings pass straight to MutableSharedFlow. While frozen, emit drops values instead of queuing
 * them.
 */
package ru.renritec.adsdk.backend.adsloader.internal.eventbus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Suppress("MemberVisibilityCanBePrivate")
class EventBus(
    txDispatcher: CoroutineDispatcher,
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): EventBusTx<Any> {

    // значение выставлять можно только если есть гарантия, что метод используется каким-то одним потоком
    @Volatile
    private var isFrozen: Boolean = false


    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope and every later
     * emit.
     */
    private val scope = CoroutineScope(SupervisorJob() + txDispatcher)
    val _eventBus = MutableSharedFlow<Any>(
        replay = replay,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = onBufferOverflow,
    )

    override fun emit(value: Any) {
        // The flag is checked only at emit time, so a value launched just before freeze still
        // reaches the flow.
        if (!isFrozen) {
            // Launching lets emit return at once even with the SUSPEND default and no buffer. On a
            // multi-threaded dispatcher, separate emits may arrive out of order.
            scope.launch {
                _eventBus.emit(value)
            }
        }
    }

    fun freeze() {
        isFrozen = true
    }

    fun unFreeze() {
        isFrozen = false
    }

}
