/*
 * Builds the ads-loader controller service on the default dispatcher from two factories. One
 * factory makes a current-video watcher for a player. The other makes a per-video ads loader from
 * an id, an ExoPlayer and an optional playlist. The config is read each time a watcher is created,
 * not once when the module is built.
 */
package ru.renritec.adsdk.video.di.module

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.video.backend.adsloader.EmptyVideoAdsLoader
import ru.renritec.adsdk.video.backend.adsloader.VideoAdsLoader
import ru.renritec.adsdk.video.backend.adsloader.VideoAdsLoaderImpl
import ru.renritec.adsdk.video.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.video.backend.service.adsloader.controller.AdsLoaderControllerService
import ru.renritec.adsdk.video.backend.service.adsloader.currentvideo.CurrentVideoWatcherImpl
import video.VideoId

internal class AdsLoaderModule(
    private val configModule: ConfigModule,
) {
    private val currentVideoFactory =
        { player: Player ->
            CurrentVideoWatcherImpl(
                currentVerticalVideo = configModule.config().currentVideo.value,
                player = player
            )
        }
    /**
     * A null playlist selects EmptyVideoAdsLoader, so the controller always gets a VideoAdsLoader;
     * both branches pass only the raw videoId.value.
     */
    private val factory: (VideoId, ExoPlayer, AdPlaylist?) -> VideoAdsLoader = { videoId: VideoId, player: ExoPlayer, adPlaylist: AdPlaylist? ->
        if (adPlaylist == null) {
            EmptyVideoAdsLoader(videoId.value)
        } else {
            VideoAdsLoaderImpl(videoId.value, player, adPlaylist)
        }
    }

    val adsLoaderControllerService = AdsLoaderControllerService(
        currentVideoFactory = currentVideoFactory,
        factory = factory,
        dispatcher = Dispatchers.Default,
    )

}
