/*
 * Builds the ads loader controller and the factories it calls. The controller is created eagerly
 * when the module is constructed. It gets a shared AdsLoaderDBImpl and two function references, so
 * it can make a CurrentVideoWatcher per player and a VideoAdsLoader per video on demand.
 */
package ru.renritec.adsdk.di.module

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.backend.adsloader.VideoAdsLoader
import ru.renritec.adsdk.backend.adsloader.VideoAdsLoaderImpl
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.adsloader.controller.AdsLoaderControllerService
import ru.renritec.adsdk.backend.service.adsloader.currentvideo.CurrentVideoWatcher
import ru.renritec.adsdk.backend.service.adsloader.currentvideo.CurrentVideoWatcherImpl
import ru.renritec.adsdk.backend.service.adsloader.db.AdsLoaderDBImpl
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

internal class AdsLoaderModule(
    private val configModule: ConfigModule,
) {
    /**
     * Storage holds at most 20 entries and works on IO. Although it is lazy, the controller below
     * takes it at construction, so it is created right away.
     */
    private val adsLoaderDB: AdsLoaderDBImpl by lazy {
        AdsLoaderDBImpl(
            maxStorageSize = 20,
            workingDispatcher = Dispatchers.IO,
        )
    }

    /**
     * This is initialised after adsLoaderDB, so its lazy delegate already exists when it is read
     * here.
     */
    val adsLoaderControllerService: AdsLoaderControllerService = AdsLoaderControllerService(
        currentVideoWatcherFactory = ::
        currentVideoWatcherFactory,
        adsLoaderFactory = ::adsLoaderFactory,
        adsLoaderDB = adsLoaderDB,
        workingDispatcher = Dispatchers.Default,
    )

    /**
     * Each call returns a new loader bound to one video, its playlist and the given player.
     */
    private fun adsLoaderFactory(
        videoId: VideoId,
        player: ExoPlayer,
        adPlaylist: AdPlaylist,
    ): VideoAdsLoader {
        return VideoAdsLoaderImpl(
            videoId = videoId,
            adPlaylist = adPlaylist,
            player = player,

            // TODO: разобраться
            emitSelfEventsDispatcher = Dispatchers.IO,
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun currentVideoWatcherFactory(player: Player): CurrentVideoWatcher {
        return CurrentVideoWatcherImpl(
            videoIdGetter = configModule.configDB.videoIdGetter.value,
            player = player,
        )
    }
}
