/*
 * Supplies a fallback fts: the player's current position in seconds plus the fts of the video play
 * options, or plus zero when the options are not video.
 */
package ru.renritec.common.optionsanalytics.common.providers

import ru.renritec.player.analytics.options.based.renritec.providers.fts.BaseFtsProvider
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class RenritecFtsProvider(val playerEventsHolder: RenritecPlayerEventsHolder) : BaseFtsProvider() {
    override fun calculateFallbackFts(): Long {
        // Example: position 30 with fts 1000 gives 1030; non-video or missing options give 30.
        return playerEventsHolder.playerCurrentPositionSec.value + (playOptions()?.fts ?: 0L)
    }

    fun playOptions(): PlayOptions.Video? = playerEventsHolder.playOptions.value as? PlayOptions.Video
}
