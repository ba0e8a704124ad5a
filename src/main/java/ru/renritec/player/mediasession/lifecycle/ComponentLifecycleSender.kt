package ru.renritec.player.mediasession.lifecycle

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.renritec.player.mediasession.communicator.MediaSessionTransmitter

/**
 * Передаёт жизненный цикл компонента клиента в сервис ([ComponentLifecycleReceiver]):
 * сначала текущее состояние, затем каждое событие.
 */
class ComponentLifecycleSender(
    private val scope: CoroutineScope,
    private val transmitter: MediaSessionTransmitter,
    private val lifecycleOwner: LifecycleOwner,
) {
    /** addObserver replays the events up to the current state, which was already sent as a state. */
    private var catchingUp = false

    private val observer = LifecycleEventObserver { _, event ->
        if (!catchingUp) transmitter.sendCommandAsync("COMMAND_COMPONENT_LIFECYCLE_EVENT", event.toArgs())
    }

    init {
        scope.launch {
            val state = lifecycleOwner.lifecycle.currentState
            transmitter.sendCommandAsync("COMMAND_STARTED_COMPONENT_LIFECYCLE_STATE", state.toArgs())
            catchingUp = true
            lifecycleOwner.lifecycle.addObserver(observer)
            catchingUp = false
        }
    }

    fun release() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
