/*
 * Maps video quality to a PlayerQuality parameter and writes it to the shared accumulative
 * storage. Subclasses choose the event that reads the cached quality of the current video, and
 * quality-change events use the same mapping. On both paths a value equal to the last stored one
 * is skipped.
 */
package ru.renritec.common.optionsanalytics.common.storewriter.quality

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.PlayerQuality
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.VideoQuality
import ru.renritec.player.analytics.options.based.renritec.providers.quality.VideoQualityMapper

internal abstract class BaseQualityStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    val videoQualityMapper: VideoQualityMapper,
    val currentVideoInfoCacher: CurrentVideoInfoCacher
) : StoreWriter(statParametersStorage) {

    /**
     * If no quality is cached for the current video, nothing is written.
     */
    fun onGetInitialQuality() {
        currentVideoInfoCacher.currentVideoCachedInfo.quality?.let { quality ->
            mapToAccumulativeParam(quality)?.let(::saveValue)
        }
    }

    fun onGetNewVideoQuality(event: VideoQuality) {
        saveValue(mapToAccumulativeParam(event))
    }

    /**
     * Auto maps to the literal "auto"; Fixed is formatted by the mapper from its pixel height.
     */
    fun mapToAccumulativeParam(quality: VideoQuality) = PlayerQuality(
        when (quality) {
            is VideoQuality.Auto -> "auto"
            is VideoQuality.Fixed -> videoQualityMapper.getFormattedQuality(quality.heightPixel)
        }
    )

    // Stores the quality only when it differs from the last stored one
    fun saveValue(value: PlayerQuality) {
        // Example: two Auto events in a row store "auto" only once.
        if (value != parametersStorage.getLast(PlayerQuality.Key)) {
            parametersStorage.put(param = value)
        }
    }

    companion object

}
