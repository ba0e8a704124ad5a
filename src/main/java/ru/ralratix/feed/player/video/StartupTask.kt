/*
 * Builds one player with a context taken from the provider and adds it to the provider's players,
 * logging any exception instead of rethrowing it.
 */
package ru.ralratix.feed.player.video

import ru.ralratix.feed.player.video.player.configuration.PlayerConfiguration
import ts.BuildInfo

internal suspend fun PlayerProviderImpl.startupTask(
    config: PlayerConfiguration,
    buildInfo: BuildInfo
) {
    try {
        val context = contextProvider.get()
        val player = buildPlayer(context, config, buildInfo)
        // A player is added only when building succeeds, so after startup the collection can hold
        // fewer than two players.
        players.add(player)

    } catch (e: Exception) {
        logger.error("Error during player startup initialization", e)
    }
}
