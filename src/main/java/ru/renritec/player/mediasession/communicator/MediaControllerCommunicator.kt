package ru.renritec.player.mediasession.communicator

import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import kotlinx.coroutines.flow.Flow

/**
 * Связь плеера клиента с MediaSession: слушает контроллер (custom-команды и extras сессии)
 * и отправляет через него команды.
 */
interface MediaControllerCommunicator : MediaController.Listener, MediaSessionTransmitter {
    /** Custom-команды, пришедшие от сессии. */
    val customSessionCommands: Flow<SessionCommand>

    fun attachController(controller: MediaController)

    fun clearExtras()
}
