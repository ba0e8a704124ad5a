/*
 * Records player quality around intervals. When an interval starts, it stores the quality cached
 * for the current video, then it stores each later quality change. The base class skips any value
 * equal to the last stored one.
 */
package ru.renritec.common.optionsanalytics.common.storewriter.quality

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent.IntervalStarted
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.VideoQuality
import ru.renritec.player.analytics.options.based.renritec.providers.quality.VideoQualityMapper

internal class RenritecIntervalQualityStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    videoQualityMapper: VideoQualityMapper,
    currentVideoInfoCacher: CurrentVideoInfoCacher
) : BaseQualityStoreWriter(statParametersStorage, videoQualityMapper, currentVideoInfoCacher) {

    override fun processEvent(event: SourceEvent) {
        // Any other event is ignored, since this when has no else branch.
        when (event) {
            is IntervalStarted -> onGetInitialQuality()

            is VideoQuality -> onGetNewVideoQuality(event)
        }
    }

}
