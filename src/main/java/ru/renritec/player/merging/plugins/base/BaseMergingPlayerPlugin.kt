/*
 * Stores the player passed to initialize and then calls the onInitialized hook, which subclasses
 * override because initialize is final.
 */
package ru.renritec.player.merging.plugins.base

import kotlin.properties.Delegates

import ru.renritec.player.merging.MergingPlayer
import ru.renritec.player.merging.plugins.MergingPlayerPlugin

abstract class BaseMergingPlayerPlugin: MergingPlayerPlugin {

    /**
     * Reading this before initialize has run throws IllegalStateException, as Delegates.notNull
     * requires.
     */
    var player: MergingPlayer by Delegates.notNull()

    final override fun initialize(player: MergingPlayer) {
        this.player = player
        onInitialized(player)
    }

    open fun onInitialized(player: MergingPlayer) {

    }
}
