/*
 * Turns a playlist source into a single media item for the clip being started. Each request starts
 * a progress-update job, resets the cache if the playlist changed, then takes play options from
 * the cache unless reloading, fetching them otherwise. The options become a media item and are
 * cached, and the progress job is awaited or cancelled with the origin type before returning. A
 * change of playing session clears the cache.
 */
package ru.renritec.player.plugin.renritec.playlist.player.service

import androidx.media3.common.MediaItem
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * [MediaSessionPlayerContentServicePlugin], обеспечивающий подготовку медиайтемов для плейлиста.
 * Поддерживает кэширование playOptions, чтобы избежать повторных запросов плейопций для одного и того же видео
 */
internal class RenritecTvPlaylistContentProviderPluginForService(
    identifier: MediaSessionPlayerContentPluginIdentifier,
    private val playOptionsProvider: PlayOptionsProvider,
    private val playerProgressManager: RenritecPlayerProgressManager,
    private val featureProvider: CoreFeatureProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : MediaSessionPlayerContentServicePlugin<RenritecPlaylistContent>(
    identifier = identifier,
    sourceClazz = RenritecPlaylistContent::class.java
) {

    private val playOptionsCacher = PlaylistPlayOptionsCacher()

    override suspend fun provideMediaItemsBySource(
        source: RenritecPlaylistContent,
        isReload: Boolean
    ): List<MediaItem> {
        // Always a one-element list, because the source yields only the started clip.
        return listOf(getRemoteOrCachedMediaItem(source, isReload))
    }

    override fun onPlayingSessionChanged() {
        // Очищаем закешированные playOptions при смене сессии
        playOptionsCacher.clear()
    }

    /**
     * Метод для получения медиа итема по переданному (запускаемому) в данный момент клипу из плейлиста.
     */
    private suspend fun getRemoteOrCachedMediaItem(
        source: RenritecPlaylistContent,
        isReload: Boolean
    ): MediaItem {
        val clipId = source.startedVideo.orEmpty()
        // Started before the options lookup so the progress update can overlap the request; it is
        // resolved at the end once originType is known.
        val job = playerProgressManager.createAndStartUpdateActualProgressJob(videoId = clipId)
        // Must precede the lookup so entries cached for another playlist are never returned.
        playOptionsCacher.validateCache(source.playlistId)
        // On reload the cache is skipped entirely; only freshly fetched options reach
        // setLastFetchedPlayOptions, never cache hits.
        val playOptions = playOptionsCacher.takeIf { !isReload }?.getPlayOptions(clipId)
            ?: playOptionsProvider.get(clipId, "").also {
                // устанавливаем значение последнего зафетченного обьекта в playerEventsHolder
                playerEventsHolder.setLastFetchedPlayOptions(it)
            }
        // Only Video options get the ad SDK flag.
        val mediaItem = if (playOptions is PlayOptions.Video) {
            playOptions.toMediaItem(
                clipId,
                isApplyAdSdk = featureProvider.getIsEnableAdSdk()
            )
        } else {
            playOptions.toMediaItem(clipId)
        }
        // Called after both fetches and hits; the cacher itself keeps only Video results.
        playOptionsCacher.setPlayOptions(clipId, playOptions)
        // Null for non-Video options.
        val originType = (playOptions as? PlayOptions.Video)?.originType
        playerProgressManager.awaitUpdateActualProgressJobOrCancel(job, originType)
        return mediaItem
    }

}
