/*
 * Connects a MediaController to coroutine code in both directions. Custom commands the session
 * sends are re-emitted into a shared flow on the given scope, and extras the session pushes are
 * kept in a state flow. Outgoing commands go through the controller last passed to
 * attachController, so that call must come before any sendCommand.
 */
package ru.renritec.player.mediasession.communicator.impls

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import ru.renritec.player.mediasession.communicator.MediaControllerCommunicator

/**
 * Коммуникатор по умолчанию: команды сессии идут в [customSessionCommands],
 * свои команды отправляются через подключённый [MediaController].
 */
class DefaultMediaControllerCommunicator(
    private val scope: CoroutineScope,
) : MediaControllerCommunicator {

    /**
     * With no replay, a command emitted while nothing collects is dropped. Emit suspends only once
     * 64 commands wait unread in the buffer.
     */
    private val commands = MutableSharedFlow<SessionCommand>(extraBufferCapacity = 64)
    private val extras = MutableStateFlow<Bundle?>(null)
    /**
     * Null until attachController; sendCommand fails while it is null.
     */
    private var controller: MediaController? = null

    override val customSessionCommands: Flow<SessionCommand> = commands

    override fun attachController(controller: MediaController) {
        this.controller = controller
    }

    override fun clearExtras() {
        extras.value = null
    }

    override fun onExtrasChanged(controller: MediaController, extras: Bundle) {
        this.extras.value = extras
    }

    override fun onCustomCommand(
        controller: MediaController,
        command: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // The listener callback cannot suspend, so the emit is launched on the scope and may run
        // after this method has returned.
        scope.launch { commands.emit(command) }
        // The command is only observed here; the reply to the session is whatever the default
        // listener implementation returns.
        return super.onCustomCommand(controller, command, args)
    }

    override suspend fun sendCommand(command: String, args: Bundle): SessionResult {
        // Throws IllegalStateException with this message when no controller has been attached.
        val controller = checkNotNull(controller) { "MediaController is not attached" }
        // The args travel inside the SessionCommand's own extras, and the separate args bundle is
        // empty. The await suspends until the controller's future completes.
        return controller.sendCustomCommand(SessionCommand(command, args), Bundle.EMPTY).await()
    }

    /**
     * A failure such as the missing controller ends this Deferred and is thrown when it is
     * awaited.
     */
    override fun sendCommandAsync(command: String, args: Bundle): Deferred<SessionResult> =
        scope.async { sendCommand(command, args) }
}
