/*
 * Tracks which Player commands are currently available: a fixed permanent set (the custom one, or
 * the default built below) that Util.getAvailableCommands extends with commands derived from the
 * player's current state. updateAvailableCommands recomputes the set and reports whether it
 * changed. The notify variant queues EVENT_AVAILABLE_COMMANDS_CHANGED on a PlayerEventsSender, and
 * that sender must flush before listeners see the event.
 */
package ru.renritec.player.cast.utils

import androidx.annotation.OptIn
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util

@OptIn(UnstableApi::class)
internal class PlayerCommands(
    private val player: Player,
    customPermanentAvailableCommands: Player.Commands? = null
) {
    private val permanentAvailableCommands: Player.Commands
    var availableCommands: Player.Commands
        private set

    init {
        this.permanentAvailableCommands =
            customPermanentAvailableCommands ?: createDefaultPermanentAvailableCommands()
        // Until the first update, the available set equals the permanent set, so no state-derived
        // commands are reported yet.
        this.availableCommands = this.permanentAvailableCommands
    }

    fun updateAvailableCommands(): Boolean {
        val previousAvailableCommands = availableCommands
        availableCommands = Util.getAvailableCommands(player, this.permanentAvailableCommands)
        // Returns false when a recompute yields an equal set, so no event is queued.
        return previousAvailableCommands != availableCommands
    }

    fun updateAvailableCommandsAndNotifyIfChanged(eventsSender: PlayerEventsSender) {
        if (updateAvailableCommands()) {
            eventsSender.queueEvent(Player.EVENT_AVAILABLE_COMMANDS_CHANGED) {
                // The field is read when the queued event is delivered, so the listener gets the
                // set current at flush time.
                it.onAvailableCommandsChanged(
                    this@PlayerCommands.availableCommands
                )
            }
        }
    }

    fun createDefaultPermanentAvailableCommands() = Player.Commands.Builder()
        .addAll(
            Player.COMMAND_STOP,
            Player.COMMAND_PREPARE,
            Player.COMMAND_PLAY_PAUSE,
            Player.COMMAND_SET_REPEAT_MODE,
            Player.COMMAND_SEEK_TO_MEDIA_ITEM,
            Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
            Player.COMMAND_SET_SPEED_AND_PITCH,
            Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
            Player.COMMAND_GET_TIMELINE,
            Player.COMMAND_GET_METADATA,
            Player.COMMAND_SET_PLAYLIST_METADATA,
            Player.COMMAND_SET_MEDIA_ITEM,
            Player.COMMAND_CHANGE_MEDIA_ITEMS,
            Player.COMMAND_GET_TRACKS,
            Player.COMMAND_RELEASE
        )
        .build()
}
