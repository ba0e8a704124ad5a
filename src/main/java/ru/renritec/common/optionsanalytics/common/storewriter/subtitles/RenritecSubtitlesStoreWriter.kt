/*
 * Records subtitle state when a video starts, using the cached value or "0" if none, then records
 * each subtitle change. The base class skips any value equal to the last stored one.
 */
package ru.renritec.common.optionsanalytics.common.storewriter.subtitles

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent.VideoStarted
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.Subtitle

internal class RenritecSubtitlesStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    currentVideoInfoCacher: CurrentVideoInfoCacher
) : BaseSubtitlesStoreWriter(statParametersStorage, currentVideoInfoCacher) {

    override fun processEvent(event: SourceEvent) {
        // Other event types pass through with no write.
        when (event) {
            is VideoStarted -> onGetInitialSubtitles()

            is Subtitle -> onGetNewVideoSubtitles(event)
        }
    }

}
