/*
 * Records subtitle state when an interval starts, using the cached value or "0" if none, then
 * records each subtitle change. The base class skips any value equal to the last stored one.
 */
package ru.renritec.common.optionsanalytics.common.storewriter.subtitles

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent.IntervalStarted
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.Subtitle

internal class RenritecIntervalSubtitlesStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    currentVideoInfoCacher: CurrentVideoInfoCacher
) : BaseSubtitlesStoreWriter(statParametersStorage, currentVideoInfoCacher) {

    override fun processEvent(event: SourceEvent) {
        // Other event types are ignored, as the when has no else branch.
        when (event) {
            is IntervalStarted -> onGetInitialSubtitles()

            is Subtitle -> onGetNewVideoSubtitles(event)
        }
    }

}
