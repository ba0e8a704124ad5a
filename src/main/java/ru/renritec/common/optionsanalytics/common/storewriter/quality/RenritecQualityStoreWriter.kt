/*
 * Records player quality for a video session. When a video starts, it stores the quality cached
 * for that video, then it stores each later quality change. The base class skips any value equal
 * to the last stored one.
 */
package ru.renritec.common.optionsanalytics.common.storewriter.quality

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent.VideoStarted
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.VideoQuality
import ru.renritec.player.analytics.options.based.renritec.providers.quality.VideoQualityMapper

internal class RenritecQualityStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    videoQualityMapper: VideoQualityMapper,
    currentVideoInfoCacher: CurrentVideoInfoCacher
) : BaseQualityStoreWriter(statParametersStorage, videoQualityMapper, currentVideoInfoCacher) {

    override fun processEvent(event: SourceEvent) {
        // Other events have no effect; only the starting event differs from the interval writer.
        when (event) {
            is VideoStarted -> onGetInitialQuality()

            is VideoQuality -> onGetNewVideoQuality(event)
        }
    }

}
