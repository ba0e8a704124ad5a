/*
 * Lets a media session client switch an end-screen mode on or off with a custom session command.
 * When it is on, the selected ExoPlayer pauses at the end of each media item, and a reusable
 * message at each item's end sends a "video_end" plugin event on the main looper. When it is off,
 * pausing is disabled and the earlier messages are cancelled.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.service

import android.os.Bundle
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer

internal class VideoEndScreenServicePlugin :
    MediaSessionPlayerServicePlugin(),
    Player.Listener {

    override val supportedCommands: List<SessionCommand> = listOf(
        SessionCommand("command_end_screen_available", Bundle.EMPTY)
    )

    /**
     * Calls below only act when this player is an ExoPlayer; with any other player the command
     * changes nothing.
     */
    private val currentPlayer: Player
        get() = player.selectedPlayer

    private val messages: MutableList<PlayerMessage> = mutableListOf()

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        player.addListener(this)
    }

    override suspend fun receiveCommand(sessionCommand: SessionCommand): SessionResult {
        // If the extra is missing, the flag reads as false, so end-screen mode is turned off.
        val isEndScreenEnabled = sessionCommand.customExtras.getBoolean(
            "param_end_screen_enabled",
        )

        (currentPlayer as? ExoPlayer)?.setPauseAtEndOfMediaItems(isEndScreenEnabled)
        // Cancels the previous messages so that a repeated command does not stack duplicate end
        // events.
        messages.forEach { it.cancel() }
        if (isEndScreenEnabled) createAndSendMessage()
        return SessionResult(SessionResult.RESULT_SUCCESS)
    }

    private fun createAndSendMessage() {
        (currentPlayer as? ExoPlayer)?.apply {
            // Creates one message per media item present at this moment, so items added later get
            // no end event until the command is sent again.
            for (index in 0 until mediaItemCount) {
                // Long.MIN_VALUE places the message at the end of the media item.
                createMessage { _, _ -> sendVideoEndEvent() }
                    .setLooper(Looper.getMainLooper())
                    .setPosition(index, Long.MIN_VALUE)
                    .setDeleteAfterDelivery(false)
                    .send()
                    .run(messages::add)
            }
        }
    }

    private fun sendVideoEndEvent() {
        sendPluginEvent(
            "video_end",
        )
    }
}
