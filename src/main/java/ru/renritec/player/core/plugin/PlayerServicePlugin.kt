/*
 * Base for plugins hosted by PlaybackService: init stores the service and then calls onInit. Most
 * other hooks default to doing nothing or to returning empty lists, false or null, so subclasses
 * override only what they handle.
 */
package ru.renritec.player.core.plugin

import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture
import kotlin.properties.Delegates
import ru.renritec.player.core.PlaybackService

abstract class PlayerServicePlugin : PlayerServiceCommandReceiver {

    private var playbackService: PlaybackService by Delegates.notNull()

    /**
     * playbackService is assigned before onInit, so onInit may already use it.
     */
    fun init(playbackService: PlaybackService) {
        this.playbackService = playbackService
        onInit(playbackService)
    }

    open fun onInit(playbackService: PlaybackService) = Unit

    open fun release() = Unit

    open fun onPlayingSessionChanged() = Unit

    open fun getSupportedCommands(): List<SessionCommand> = emptyList()

    open fun getCustomCommandButtons(): List<CommandButton> = emptyList()

    open fun onInterceptMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent,
    ): Boolean = false

    open fun onPlayerInteractionFinished(playerCommands: Player.Commands) = Unit

    /**
     * A null result means this plugin supplies no items for playback resumption.
     */
    open fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition>? = null

    /**
     * Narrows the return type to a non-null SessionResult, so service plugins always produce a
     * result, by default ERROR_NOT_SUPPORTED.
     */
    override suspend fun receiveCommand(command: SessionCommand): SessionResult =
        SessionResult(SessionError.ERROR_NOT_SUPPORTED)
}
