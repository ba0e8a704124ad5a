/*
 * Exposes the player's display size as a flow of three possible states.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

import kotlinx.coroutines.flow.Flow

interface PlayerSizeProvider {

    val playerSizeFlow: Flow<PlayerSize>

    enum class PlayerSize {
        MAXIMIZED,
        MINIMIZED,
        FULLSCREEN,
    }
}
