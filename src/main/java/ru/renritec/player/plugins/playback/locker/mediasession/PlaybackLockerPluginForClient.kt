/*
 * Client-side PlaybackLocker that forwards lock calls as asynchronous session commands and mirrors
 * the locked state from notifications. The calls return before the service applies them, so
 * isLocked changes only when a lock-changed command arrives.
 */
package ru.renritec.player.plugins.playback.locker.mediasession

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.plugins.playback.locker.core.PlaybackLocker

internal class PlaybackLockerPluginForClient : MediaSessionPlayerClientPlugin(), PlaybackLocker {
    private val _isLocked = MutableStateFlow(false)
    override val isLockedAsStateFlow: StateFlow<Boolean> = _isLocked.asStateFlow()

    /**
     * Lists the single command this plugin handles, which is why processCommand does not check the
     * action name.
     */
    override val supportedCommands: List<String> = listOf("COMMAND_PLAYBACK_LOCK_CHANGED")

    override fun lock(id: String?) {
        val args = createLockerArgs(lockId = id, startPlayback = false)
        player.sendCommandAsync("COMMAND_PLAYBACK_LOCK", args)
    }

    override fun unlock(id: String?, startPlayback: Boolean) {
        val args = createLockerArgs(lockId = id, startPlayback = startPlayback)
        player.sendCommandAsync("COMMAND_PLAYBACK_UNLOCK", args)
    }

    override fun unlockAll(startPlayback: Boolean) {
        val args = createLockerArgs(lockId = null, startPlayback = startPlayback)
        player.sendCommandAsync("COMMAND_PLAYBACK_UNLOCK_ALL", args)
    }

    override fun processCommand(action: String, args: Bundle) {
        // A Bundle without the key, such as Bundle.EMPTY, reads as unlocked.
        _isLocked.value = args.isLocked()
    }
}
