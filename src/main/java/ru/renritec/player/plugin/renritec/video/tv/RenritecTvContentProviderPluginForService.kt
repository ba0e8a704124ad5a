/*
 * Turns a RenritecContent source into a single MediaItem for the service side of the TV player.
 * Play options are fetched first because their origin type feeds the progress update. The fetched
 * options are then recorded in the events holder. The progress job is started and awaited before
 * the item is built, so the player only receives the item after that step has finished. The ad SDK
 * toggle then chooses which mapping is used.
 */
package ru.renritec.player.plugin.renritec.video.tv

import androidx.media3.common.MediaItem
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.video.RenritecContent
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * Часть плагина контента Renritec для процесса сервиса ТВ плеера.
 * Получает Play Options по видео и строит из них [MediaItem].
 */
class RenritecTvContentProviderPluginForService(
    identifier: MediaSessionPlayerContentPluginIdentifier,
    private val playOptionsProvider: PlayOptionsProvider,
    private val playerProgressManager: RenritecPlayerProgressManager,
    private val featureProvider: CoreFeatureProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : MediaSessionPlayerContentServicePlugin<RenritecContent>(
    identifier,
    RenritecContent::class.java,
) {

    /**
     * isReload does not change anything here, so each call fetches again and returns a one-element
     * list.
     */
    override suspend fun provideMediaItemsBySource(
        source: RenritecContent,
        isReload: Boolean
    ): List<MediaItem> {
        return listOf(getRemoteMediaItem(source))
    }

    private suspend fun getRemoteMediaItem(source: RenritecContent): MediaItem {
        val videoId = source.videoId
        // A null pepper is passed on as an empty string.
        val playOptions = playOptionsProvider.get(videoId, source.pepper ?: "")
        playerEventsHolder.setLastFetchedPlayOptions(playOptions)
        // The origin type is null whenever the play options are not a Video, and the same value is
        // passed to the wait call below.
        val job = playerProgressManager.createAndStartUpdateActualProgressJob(
            videoId,
            (playOptions as? PlayOptions.Video)?.originType,
        )
        // Дожидаемся актуализации прогресса до того, как отдать MediaItem плееру
        playerProgressManager.awaitUpdateActualProgressJobOrCancel(
            job = job,
            alreadySavedOriginType = (playOptions as? PlayOptions.Video)?.originType,
        )
        return when {
            // The ad SDK flag only reaches the mapper for Video options with the toggle on, so
            // isApplyAdSdk is always true in this branch. Non-video options, or the toggle off,
            // fall through to the mapper's default.
            playOptions is PlayOptions.Video && featureProvider.getIsEnableAdSdk() -> {
                playOptions.toMediaItem(videoId, isApplyAdSdk = featureProvider.getIsEnableAdSdk())
            }
            else -> {
                playOptions.toMediaItem(videoId)
            }
        }
    }
}
