/*
 * Counts playback starts. Once initialize registers this object as a player listener, get() goes
 * up by one at the first READY after creation and at the first READY after each IDLE.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.mid

import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

internal class RenritecMidProvider : MidProvider, Player.Listener {

    private val mid = AtomicLong(0)
    private val isFirstPlay = AtomicBoolean(true)

    fun initialize(player: Player) {
        player.addListener(this)
    }

    override fun get(): Long {
        return mid.get()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_READY && isFirstPlay.get()) {
            isFirstPlay.set(false)
            // The value starts at 0, so the first READY after construction makes get() return 1.
            mid.set(mid.get() + 1)
        }

        // После перехода в IDLE следующий переход в READY снова считается первым.
        if (playbackState == Player.STATE_IDLE) {
            isFirstPlay.set(true)
        }
    }
}
