/*
 * Reports that play options have loaded, attaching player stats only when the options describe a
 * video.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.analytics.mediascope.getPlayerStats

internal class PlayerEventsSourceObserveOnPlayOptionsLoaded1(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource
) {
    suspend operator fun invoke(options: PlayOptions) {
        // For any other PlayOptions type the safe cast yields null, so PlayOptionsLoaded is still
        // sent, but with null stats.
        val it = options as? PlayOptions.Video
        val stat = it?.let(PlayOptions.Video::getPlayerStats)
        source.sendEvent(PlayerSourceEvents.PlayOptionsLoaded(stat))
    }
}
