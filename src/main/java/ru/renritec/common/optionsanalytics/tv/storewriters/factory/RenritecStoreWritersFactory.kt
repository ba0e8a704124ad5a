/*
 * Supplies the non-interval store writers for one AccumulativeParametersStorage and mirrors the
 * interval factory writer for writer, in the same order. Each call to createStoreWriters
 * constructs new writers around the storage passed in, while the provider instances held by the
 * factory are reused by every call. The range writer chosen here writes bounds on video start and
 * stop rather than at interval boundaries.
 */
package ru.renritec.common.optionsanalytics.tv.storewriters.factory

import ru.renritec.common.optionsanalytics.common.providers.CurrentVideoInfoCacher
import ru.renritec.common.optionsanalytics.common.storewriter.quality.RenritecQualityStoreWriter
import ru.renritec.common.optionsanalytics.common.storewriter.subtitles.RenritecSubtitlesStoreWriter
import ru.renritec.common.optionsanalytics.tv.storewriters.range.RenritecRangeWriter
import ru.renritec.common.optionsanalytics.tv.storewriters.useractions.RenritecUserPlayerActionsWriter
import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWritersFactory
import ru.renritec.player.analytics.options.based.renritec.providers.AutoplayEnabledProvider
import ru.renritec.player.analytics.options.based.renritec.providers.PlayerUiModeProvider
import ru.renritec.player.analytics.options.based.renritec.providers.quality.VideoQualityMapper
import ru.renritec.player.analytics.options.based.renritec.providers.volume.VolumeInfoProvider
import ru.renritec.player.analytics.options.based.renritec.storewriters.AutoPlayStoreWriter
import ru.renritec.player.analytics.options.based.renritec.storewriters.ScreenSizeWriter
import ru.renritec.player.analytics.options.based.renritec.storewriters.SpeedStoreWriter
import ru.renritec.player.analytics.options.based.renritec.storewriters.VolumeStoreWriter

/**
 * Non-interval counterpart of RenritecIntervalStoreWritersFactory. One currentVideoInfoCacher
 * instance is shared by the quality and subtitles writers, and every writer writes into the same
 * parametersStorage.
 */
class RenritecStoreWritersFactory(
    private val volumeInfoProvider: VolumeInfoProvider,
    private val videoQualityMapper: VideoQualityMapper,
    private val playerUiModeProvider: PlayerUiModeProvider,
    private val currentVideoInfoCacher: CurrentVideoInfoCacher,
    private val autoplayEnabledProvider: AutoplayEnabledProvider,
) : StoreWritersFactory {
    /**
     * Each call yields writers with fresh internal state, such as the range writer's progress and
     * started flag. Writers built for one storage write only into that storage, because it is the
     * sole storage passed to their constructors.
     */
    override fun createStoreWriters(parametersStorage: AccumulativeParametersStorage): List<StoreWriter> {
        return listOf(
            RenritecRangeWriter(parametersStorage),
            SpeedStoreWriter(parametersStorage),
            ScreenSizeWriter(parametersStorage, playerUiModeProvider),
            VolumeStoreWriter(parametersStorage, volumeInfoProvider),
            RenritecQualityStoreWriter(parametersStorage, videoQualityMapper, currentVideoInfoCacher),
            AutoPlayStoreWriter(parametersStorage, autoplayEnabledProvider),
            RenritecSubtitlesStoreWriter(parametersStorage, currentVideoInfoCacher),
            RenritecUserPlayerActionsWriter(parametersStorage),
        )
    }
}
