/*
 * Base for helpers that receive the merging player after they are constructed. Reading player
 * before initialize throws from the notNull delegate, and isInitialized lets callers check for
 * this first.
 */
package ru.renritec.player.merging.listener.base

import androidx.media3.common.Player
import kotlin.properties.Delegates
import ru.renritec.player.merging.MergingPlayer

internal abstract class MergingPlayerHelper {
    var isInitialized = false
        private set

    var player: MergingPlayer by Delegates.notNull()

    val selectedPlayer: Player
        get() = player.selectedPlayer

    open fun initialize(player: MergingPlayer) {
        this.player = player
        isInitialized = true
    }
}
