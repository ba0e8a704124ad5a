/*
 * Contract for pausing playback under named locks and observing the locked state; calling the
 * companion with a Player builds the implementation that drives that player directly.
 */
package ru.renritec.player.plugins.playback.locker.core

import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow

public interface PlaybackLocker {
    /**
     * Reads the current StateFlow value, so it matches what observers last received.
     */
    public val isLocked: Boolean
        get() = isLockedAsStateFlow.value
    public val isLockedAsStateFlow: StateFlow<Boolean>

    public fun lock(id: String?)
    public fun unlock(id: String? = null, startPlayback: Boolean = false)
    public fun unlockAll(startPlayback: Boolean)
    public fun release()

    public companion object {
        public operator fun invoke(player: Player): PlaybackLocker {
            return PlaybackLockerImpl(player)
        }
    }
}
