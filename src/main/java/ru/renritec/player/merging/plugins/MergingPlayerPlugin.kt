/*
 * A plugin receives its MergingPlayer through initialize, and Factory creates plugin instances.
 */
package ru.renritec.player.merging.plugins

import ru.renritec.player.merging.MergingPlayer

interface MergingPlayerPlugin : MergingPlayerPluginIdentifier {

    fun initialize(player: MergingPlayer)

    interface Factory {
        fun create(): MergingPlayerPlugin
    }
}
