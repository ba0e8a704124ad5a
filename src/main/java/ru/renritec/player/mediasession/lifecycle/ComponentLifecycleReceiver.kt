/*
 * Gives a session component a lifecycle driven by custom session commands. It starts in CREATED,
 * and each handled command either applies an event or sets a state read from the command extras.
 * release sends ON_DESTROY. Unrecognised commands get null, so callers can pass them on to other
 * handlers.
 */
package ru.renritec.player.mediasession.lifecycle

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

internal class ComponentLifecycleReceiver :
    LifecycleOwner {

    @JvmField
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun getComponentLifecycleOwner(): LifecycleOwner {
        return this
    }

    fun getSupportedCommands(): List<SessionCommand> {
        return listOf(
            SessionCommand("COMMAND_COMPONENT_LIFECYCLE_EVENT", Bundle.EMPTY),
            SessionCommand("COMMAND_STARTED_COMPONENT_LIFECYCLE_STATE", Bundle.EMPTY)
        )
    }

    fun handleReceiveCustomCommand(command: SessionCommand): ListenableFuture<SessionResult>? {
        when (command.customAction) {
            "COMMAND_COMPONENT_LIFECYCLE_EVENT" -> {
                // The extras carry the event as the enum ordinal written by
                // Lifecycle.Event.toArgs.
                val event = command.customExtras.componentLifecycleEvent
                lifecycleRegistry.handleLifecycleEvent(event)
                return Futures.immediateFuture(
                    SessionResult(SessionResult.RESULT_SUCCESS)
                )
            }
            "COMMAND_STARTED_COMPONENT_LIFECYCLE_STATE" -> {
                val state = command.customExtras.componentLifecycleState
                // Setting the state directly lets the registry dispatch the intermediate events up
                // or down to reach it.
                lifecycleRegistry.currentState = state
                return Futures.immediateFuture(
                    SessionResult(SessionResult.RESULT_SUCCESS)
                )
            }

            else -> return null
        }
    }

    fun release() {
        // Observers of this lifecycle are notified of the destroy event and end in DESTROYED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }
}
