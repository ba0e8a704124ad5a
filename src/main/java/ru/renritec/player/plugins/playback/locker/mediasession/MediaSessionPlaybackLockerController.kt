package ru.renritec.player.plugins.playback.locker.mediasession

import android.os.Bundle
import ru.renritec.player.mediasession.MediaSessionPlayer

/**
 * Locks and releases playback of [player] under a lock id through the service's playback locker
 * (the commands [PlaybackLockerPluginForService] receives).
 */
class MediaSessionPlaybackLockerController(
    private val player: MediaSessionPlayer,
) {
    val commandSender: CommandSender = CommandSender { args, command ->
        player.sendCommandAsync(command, args)
    }

    /** Releases the lock [lockId] without starting playback. */
    fun releaseControl(lockId: String) {
        commandSender.sendCommand(createLockerArgs(lockId = lockId, startPlayback = false), "COMMAND_PLAYBACK_UNLOCK")
    }

    fun interface CommandSender {
        fun sendCommand(args: Bundle, command: String)
    }
}
