package ru.renritec.common.platformservices.servicepushmessaging.core

import android.content.Context
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.MessagingEvent

/**
 * Part W: one per process; the platform messaging services dispatch their events here and the
 * app's push handling collects them from events.
 */
class PushEventDispatcher private constructor() {

    private val eventFlow = MutableSharedFlow<MessagingEvent>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val events: SharedFlow<MessagingEvent> = eventFlow.asSharedFlow()

    fun dispatch(event: MessagingEvent) {
        eventFlow.tryEmit(event)
    }

    companion object {
        @Volatile
        private var instance: PushEventDispatcher? = null

        fun getInstance(context: Context): PushEventDispatcher =
            instance ?: synchronized(this) {
                instance ?: PushEventDispatcher().also { instance = it }
            }
    }
}
