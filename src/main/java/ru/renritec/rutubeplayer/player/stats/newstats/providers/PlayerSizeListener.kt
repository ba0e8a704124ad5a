package ru.renritec.rutubeplayer.player.stats.newstats.providers

import ru.renritec.rutubeplayer.player.stats.newstats.providers.PlayerSizeProvider.PlayerSize

/**
 * The writing side of [PlayerSizeProvider]: the player pushes its size, readers collect it from
 * playerSizeFlow (written from PlayerSizeProviderImpl and the stat module's binding).
 */
internal interface PlayerSizeListener : PlayerSizeProvider {
    fun pushPlayerSize(playerSize: PlayerSize)
}
