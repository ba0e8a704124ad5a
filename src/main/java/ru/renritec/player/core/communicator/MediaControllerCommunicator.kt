/*
 * Turns media controller callbacks into coroutine flows. Extras replace the value of a state flow,
 * which holds null until the first callback. Each custom command is emitted into a shared flow
 * from a coroutine launched in playerScope. Readers get both flows through the getters. The
 * controller field is set from outside and is not used by these callbacks.
 */
package ru.renritec.player.core.communicator

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Прослушка событий из контролллера медиа браузера
 */
internal class MediaControllerCommunicator(
    private val playerScope: CoroutineScope,
) : MediaController.Listener {

    /**
     * With no replay or buffer, commands emitted while nothing is collecting are lost.
     */
    private val customCommands = MutableSharedFlow<SessionCommand>()

    private val extrasState = MutableStateFlow<Bundle?>(null)

    fun getCustomCommands(): SharedFlow<SessionCommand> {
        return customCommands
    }

    fun getExtras(): StateFlow<Bundle?> {
        return extrasState
    }

    var controller: MediaController? = null

    override fun onExtrasChanged(
        controller: MediaController,
        extras: Bundle,
    ) {
        // Only the latest extras are kept, so a slow collector sees just the newest bundle.
        extrasState.value = extras
    }

    override fun onCustomCommand(
        controller: MediaController,
        command: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // Emitting is launched rather than awaited because emit can suspend, while this callback
        // must return a future at once.
        playerScope.launch {
            customCommands.emit(command)
        }
        // The reply is always the library's default result; the emission does not change it.
        return super.onCustomCommand(controller, command, args)
    }
}
