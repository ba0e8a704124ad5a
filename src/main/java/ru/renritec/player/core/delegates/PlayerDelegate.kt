/*
 * Base for helpers that listen to one Player at a time; subclasses react in onAttached and
 * onDetached.
 */
package ru.renritec.player.core.delegates

import androidx.media3.common.Player

abstract class PlayerDelegate : Player.Listener {
    var player: Player? = null
        private set

    fun attach(player: Player) {
        // Reattaching the same player does nothing, so onAttached is not repeated.
        if (player == this.player) {
            return
        }

        val previousPlayer = this.player
        if (previousPlayer != null) {
            // The old player gets onDetached before the new one gets onAttached.
            detach()
        }
        this.player = player
        player.apply {
            addListener(this@PlayerDelegate)
            onAttached(this)
        }
    }

    fun detach() {
        val previousPlayer = player ?: return
        this.player = null
        previousPlayer.removeListener(this)
        onDetached(previousPlayer)
    }

    abstract fun onAttached(player: Player)

    abstract fun onDetached(player: Player)
}
