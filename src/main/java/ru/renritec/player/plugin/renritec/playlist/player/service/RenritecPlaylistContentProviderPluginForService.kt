package ru.renritec.player.plugin.renritec.playlist.player.service

import androidx.media3.common.MediaItem
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.playoptionsprovider.mapper.toMediaItem
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistContent
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * The mobile service half of the playlist content plugin, written from its one caller
 * (RenritecPlaylistPlayerContentProviderPlugin). It prepares a playlist clip's media item the same
 * way as the TV twin [RenritecTvPlaylistContentProviderPluginForService]: cached play options per
 * playlist, a fresh fetch on reload, progress job overlapped with the fetch.
 * The caller also hands over the download manager; no file of the tree shows how the mobile
 * plugin used it, so it is only kept here.
 */
internal class RenritecPlaylistContentProviderPluginForService(
    identifier: MediaSessionPlayerContentPluginIdentifier,
    private val playOptionsProvider: PlayOptionsProvider,
    private val videoDownloadManager: RenritecVideoDownloadManager,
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
        return listOf(getRemoteOrCachedMediaItem(source, isReload))
    }

    override fun onPlayingSessionChanged() {
        playOptionsCacher.clear()
    }

    private suspend fun getRemoteOrCachedMediaItem(
        source: RenritecPlaylistContent,
        isReload: Boolean
    ): MediaItem {
        val clipId = source.startedVideo.orEmpty()
        val job = playerProgressManager.createAndStartUpdateActualProgressJob(videoId = clipId)
        playOptionsCacher.validateCache(source.playlistId)
        val playOptions = playOptionsCacher.takeIf { !isReload }?.getPlayOptions(clipId)
            ?: playOptionsProvider.get(clipId, "").also {
                playerEventsHolder.setLastFetchedPlayOptions(it)
            }
        val mediaItem = if (playOptions is PlayOptions.Video) {
            playOptions.toMediaItem(
                clipId,
                isApplyAdSdk = featureProvider.getIsEnableAdSdk()
            )
        } else {
            playOptions.toMediaItem(clipId)
        }
        playOptionsCacher.setPlayOptions(clipId, playOptions)
        val originType = (playOptions as? PlayOptions.Video)?.originType
        playerProgressManager.awaitUpdateActualProgressJobOrCancel(job, originType)
        return mediaItem
    }
}
