/*
 * Runs in the playback service. On init it wraps the service's player in a PlaybackLocker and
 * relays every lock-state change to clients as COMMAND_PLAYBACK_LOCK_CHANGED. It then maps the
 * three lock commands onto that locker, reading the lock id and start-playback flag from each
 * command's extras. Commands arriving before init or after release get an invalid-state result.
 */
package ru.renritec.player.plugins.playback.locker.mediasession

import android.os.Bundle
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.mediasession.PlaybackService
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.plugins.playback.locker.core.PlaybackLocker

/**
 * The service half of the locker: applies the client's lock commands to a [PlaybackLocker] over the
 * service's player and sends each change of the lock state back to the clients.
 */
internal class PlaybackLockerPluginForService : MediaSessionPlayerServicePlugin() {
    /**
     * Null before onInit and after release; receiveCommand relies on this to reject commands.
     */
    private var locker: PlaybackLocker? = null

    override val supportedCommands: List<SessionCommand> = listOf(
        SessionCommand("COMMAND_PLAYBACK_LOCK", Bundle.EMPTY),
        SessionCommand("COMMAND_PLAYBACK_UNLOCK", Bundle.EMPTY),
        SessionCommand("COMMAND_PLAYBACK_UNLOCK_ALL", Bundle.EMPTY),
    )

    override fun onInit(playbackService: PlaybackService, player: MergingPlayer) {
        // Each onInit builds a new locker over the given player. Because a StateFlow replays its
        // current value, clients receive the initial lock state right away.
        val locker = PlaybackLocker(player)
        this.locker = locker
        locker.isLockedAsStateFlow
            .onEach { sendPluginEvent("COMMAND_PLAYBACK_LOCK_CHANGED", createIsLockedArgs(it)) }
            .launchIn(serviceScope)
    }

    override suspend fun receiveCommand(sessionCommand: SessionCommand): SessionResult {
        val locker = locker ?: return SessionResult(SessionResult.RESULT_ERROR_INVALID_STATE)
        val args = sessionCommand.customExtras
        // An action outside these three falls through and still returns success.
        when (sessionCommand.customAction) {
            "COMMAND_PLAYBACK_LOCK" -> locker.lock(args.getLockId())
            "COMMAND_PLAYBACK_UNLOCK" -> locker.unlock(args.getLockId(), args.getStartPlaybackFlag())
            "COMMAND_PLAYBACK_UNLOCK_ALL" -> locker.unlockAll(args.getStartPlaybackFlag())
        }
        return SessionResult(SessionResult.RESULT_SUCCESS)
    }

    override fun release() {
        // Clearing the field after release makes later commands return the invalid-state result
        // instead of reaching a released locker.
        locker?.release()
        locker = null
    }
}
