/*
 * Supplies the interval-mode store writers that turn player events into parameters for one
 * AccumulativeParametersStorage. The five providers are taken once in the constructor and reused
 * on every call. createStoreWriters builds new writer instances each time, so per-writer state,
 * such as the range writer's progress and play flag, starts fresh for each storage. Every writer
 * in the returned list receives the same parametersStorage that was passed to that call.
 */
package ru.renritec.common.optionsanalytics.tv.storewriters.factory

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.common.optionsanalytics.common.storewriter.quality.RenritecIntervalQualityStoreWriter
import ru.renritec.common.optionsanalytics.common.storewriter.subtitles.RenritecIntervalSubtitlesStoreWriter
import ru.renritec.common.optionsanalytics.tv.storewriters.range.RenritecIntervalRangeWriter
import ru.renritec.common.optionsanalytics.tv.storewriters.useractions.RenritecIntervalUserPlayerActionsWriter
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.providers.AutoplayEnabledProvider
import ru.renritec.player.analytics.options.based.renritec.providers.PlayerUiModeProvider
import ru.renritec.player.analytics.options.based.renritec.providers.quality.VideoQualityMapper
import ru.renritec.player.analytics.options.based.renritec.providers.volume.VolumeInfoProvider
import ru.renritec.player.analytics.options.based.renritec.storewriters.interval.IntervalAutoPlayStoreWriter
import ru.renritec.player.analytics.options.based.renritec.storewriters.interval.IntervalSpeedStoreWriter
import ru.renritec.player.analytics.options.based.renritec.storewriters.interval.IntervalVolumeStoreWriter
import ru.renritec.player.analytics.options.based.renritec.storewriters.interval.IntervalsScreenSizeWriter

/**
 * Interval variant of RenritecStoreWritersFactory. It builds the same eight writers in the same
 * order, each replaced by its interval counterpart. The same provider instances go to every writer
 * that needs them, for example currentVideoInfoCacher to both quality and subtitles.
 */
class RenritecIntervalStoreWritersFactory(
    private val volumeInfoProvider: VolumeInfoProvider,
    private val videoQualityMapper: VideoQualityMapper,
    private val playerUiModeProvider: PlayerUiModeProvider,
    private val currentVideoInfoCacher: CurrentVideoInfoCacher,
    private val autoplayEnabledProvider: AutoplayEnabledProvider,
) : StoreWritersFactory {
    /**
     * Returns a new list on every call, but the writers from every call get the same provider
     * instances held by this factory. A call therefore never resets provider state, only writer
     * state.
     */
    override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage): List<StoreWriter> {
        return listOf(
            RenritecIntervalRangeWriter(parametersStorage),
            IntervalSpeedStoreWriter(parametersStorage),
            IntervalsScreenSizeWriter(parametersStorage, playerUiModeProvider),
            IntervalVolumeStoreWriter(parametersStorage, volumeInfoProvider),
            RenritecIntervalQualityStoreWriter(
                statParametersStorage = parametersStorage,
                videoQualityMapper = videoQualityMapper,
                currentVideoInfoCacher = currentVideoInfoCacher,
            ),
            IntervalAutoPlayStoreWriter(parametersStorage, autoplayEnabledProvider),
            RenritecIntervalSubtitlesStoreWriter(parametersStorage, currentVideoInfoCacher),
            RenritecIntervalUserPlayerActionsWriter(parametersStorage),
        )
    }
}
