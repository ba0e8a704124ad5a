/*
 * Maps subtitle state to a PlayerSubs parameter and writes it to the shared accumulative storage,
 * skipping a value equal to the last stored one. Subclasses choose the event that reads the cached
 * subtitles of the current video, and subtitle-change events share the same mapping. As a result,
 * "0" means no subtitles on both paths.
 */
package ru.renritec.common.optionsanalytics.common.storewriter.subtitles

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.PlayerSubs
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.Subtitle

internal abstract class BaseSubtitlesStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    val currentVideoInfoCacher: CurrentVideoInfoCacher
) : StoreWriter(statParametersStorage) {

    // Falls back to "0" (no subtitles) when nothing is cached
    fun onGetInitialSubtitles() {
        // Unlike quality, an empty cache still leads to a write, unless "0" is already the last
        // stored value.
        val subs = currentVideoInfoCacher.currentVideoCachedInfo.subs?.let {
            mapToAccumulativeParam(it)
        } ?: PlayerSubs("0")
        saveValue(subs)
    }

    fun onGetNewVideoSubtitles(event: Subtitle) {
        saveValue(mapToAccumulativeParam(event))
    }

    /**
     * Subtitle.On stores its langTitle unchanged.
     */
    fun mapToAccumulativeParam(subtitle: Subtitle) = PlayerSubs(
        when (subtitle) {
            is Subtitle.On -> subtitle.langTitle
            is Subtitle.None -> "0"
        }
    )

    // Stores the subtitles only when they differ from the last stored ones
    fun saveValue(value: PlayerSubs) {
        if (value != parametersStorage.getLast(PlayerSubs.Key)) {
            parametersStorage.put(param = value)
        }
    }

    companion object

}
