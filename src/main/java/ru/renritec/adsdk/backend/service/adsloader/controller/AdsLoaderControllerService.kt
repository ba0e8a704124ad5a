/*
 * Ties ad loaders to whichever video an ExoPlayer is currently showing. On start, a per-player
 * controller collects the current video. Each change ends the previous loader, then either
 * reactivates a loader kept in the loader store, builds one from the video's ad playlist, or tells
 * the media driver there are no ads. A reentrant lock guards the active loader and its event job.
 * An atomic working flag, rechecked under that lock, stops late video changes from starting
 * loaders after shutdown. A loader that reports completion is killed and dropped from the store.
 */
package ru.renritec.adsdk.backend.service.adsloader.controller

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import ru.renritec.adsdk.backend.adsloader.VideoAdsLoader
import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.adplaylist.storage.AdPlaylistDB
import ru.renritec.adsdk.backend.service.adsloader.currentvideo.CurrentVideoWatcher
import ru.renritec.adsdk.backend.service.adsloader.db.AdsLoaderDB
import ru.renritec.adsdk.backend.service.media3.Media3AdsDriver
import ru.renritec.adsdk.backend.service.media3.gateway.model.RenritecAdPlaybackState
import ru.renritec.adsdk.backend.adsloader.event.AdsLoaderEvent
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi

internal class AdsLoaderControllerService(
    private val currentVideoWatcherFactory: (Player) -> CurrentVideoWatcher,
    private val adsLoaderFactory: (VideoId, ExoPlayer, AdPlaylist) -> VideoAdsLoader,
    private val adsLoaderDB: AdsLoaderDB,
    private val workingDispatcher: CoroutineDispatcher,
) : SupervisorControlService() {

    override val logTag = "AdsLoaderController"

    /**
     * Null before onStart and after onStop; onStop kills the controller before dropping the
     * reference.
     */
    private var playerController: PlayerAdsLoaderController? = null

    override fun onStart(player: ExoPlayer) {
        playerController = PlayerAdsLoaderController(player)
            .apply {
                launch()
            }
    }

    override fun onStop() {
        playerController?.kill()
        playerController = null
    }

    /**
     * The defaults are read from the DI graph when the controller is built, so the keep-loader
     * setting is fixed for this controller's whole life.
     */
    inner class PlayerAdsLoaderController(
        private val player: ExoPlayer,
        private val saveAdsLoaderWhenLeaveVideo: Boolean = AdSdkDi.configModule.configDB.saveAdsLoaderWhenLeaveVideo.value,
        private val adPlaylistDB: AdPlaylistDB = AdSdkDi.adPlaylistModule.adPlaylistDB,
        private val media3AdsDriver: Media3AdsDriver = AdSdkDi.media3Module.media3Driver,
    ) {

        private val currentVideoWatcher = currentVideoWatcherFactory(player)
        private val isWorking = AtomicBoolean(false)

        /**
         * Volatile because it is written on the single-threaded video dispatcher but read by kill
         * on the caller's thread.
         */
        @Volatile
        private var currentVideo: VideoId? = null

        private var activeAdsLoader: VideoAdsLoader? = null
        private var listenLoaderEventsJob: Job? = null

        private val activeAdsLoaderGuard = ReentrantLock()

        // Video changes are handled one at a time
        private val listenVideoChangedSingleThread = workingDispatcher.limitedParallelism(1)
        private val listenLoaderEventsDispatcher = workingDispatcher
        /**
         * SupervisorJob keeps a failing event collector from cancelling the video collector; kill
         * cancels both at once.
         */
        private val scope = CoroutineScope(SupervisorJob())

        fun launch() {
            isWorking.set(true)
            currentVideoWatcher.launch()
            scope.launch(listenVideoChangedSingleThread) {
                currentVideoWatcher.currentVideo.collect { newVideo ->
                    val oldVideo = currentVideo
                    currentVideo = newVideo
                    AdSdkLogger.d(logTag, "текущее видео: $oldVideo -> $newVideo")
                    // The old loader is ended before anything starts, so a change to null only
                    // ends and clears without starting a new loader.
                    endAdsLoader(oldVideo)
                    if (newVideo != null && isWorking.get()) {
                        startAdsLoader(newVideo)
                    }
                }
            }
        }

        /**
         * Under the lock it stops listening, turns the loader off and detaches it. Killing it and
         * removing it from the store happen outside the lock, and only when loaders are not kept
         * on leaving a video.
         */
        private fun endAdsLoader(previousVideo: VideoId?) {
            val endingAdsLoader = activeAdsLoaderGuard.withLock {
                listenLoaderEventsJob?.cancel()
                listenLoaderEventsJob = null
                activeAdsLoader?.turnOff()
                // apply returns its receiver, the old loader, while the field is set to null, so
                // endingAdsLoader holds the loader being ended.
                activeAdsLoader.apply { activeAdsLoader = null }
            }
            // The playback state is cleared even with no active loader, using previousVideo. For
            // example, a video that had no playlist and got NO_ADS_STATE is cleared this way.
            endingAdsLoader?.let {
                AdSdkLogger.v(logTag, "[${it.videoId}]adsLoader завершён и удален из активных")
                if (!saveAdsLoaderWhenLeaveVideo) {
                    endingAdsLoader.kill()
                    adsLoaderDB.removeAdsLoader(it.videoId)
                }
            }
            (endingAdsLoader?.videoId ?: previousVideo)?.let(media3AdsDriver::clearAdPlaybackState)
        }

        /**
         * Every branch rechecks isWorking under the lock, because kill can run between the
         * collector's check and these steps.
         */
        private fun startAdsLoader(videoId: VideoId) {
            val knownAdsLoader = adsLoaderDB.getAdsLoader(videoId)
            if (knownAdsLoader != null) {
                AdSdkLogger.d(logTag, "существует лоадер для $videoId, активирую его")
                activeAdsLoaderGuard.withLock {
                    if (isWorking.get()) launchAdsLoader(knownAdsLoader)
                }
                return
            }
            AdSdkLogger.d(logTag, "не существует лоадера для $videoId, проверю рекламный плейлист")
            val adPlaylist = adPlaylistDB.getAdPlaylist(videoId)
            if (adPlaylist == null) {
                AdSdkLogger.d(logTag, "нет плейлиста для $videoId, рекламы не будет")
                activeAdsLoaderGuard.withLock {
                    if (isWorking.get()) {
                        media3AdsDriver.updateAdPlaybackState(videoId, RenritecAdPlaybackState.NO_ADS_STATE)
                    }
                }
            } else {
                AdSdkLogger.d(logTag, "есть рекламный плейлист для $videoId, создаю лоадер и запускаю")
                // The factory runs outside the lock. If kill lands before the lock is taken, the
                // new loader is neither stored nor launched.
                val createdAdsLoader = adsLoaderFactory(videoId, player, adPlaylist)
                activeAdsLoaderGuard.withLock {
                    if (isWorking.get()) {
                        adsLoaderDB.setAdsLoader(videoId, createdAdsLoader)
                        launchAdsLoader(createdAdsLoader)
                    }
                }
            }
        }


        /**
         * The flag goes false first so pending start branches bail out. Cancelling the scope stops
         * all collectors before the current loader is ended and the store is emptied.
         */
        fun kill() {
            isWorking.set(false)
            scope.cancel()
            currentVideoWatcher.kill()
            endAdsLoader(currentVideo)
            adsLoaderDB.clearAllAdsLoaders()
        }

        /**
         * Callers hold activeAdsLoaderGuard, so the job, the active loader and turnOn are set as
         * one step relative to endAdsLoader and adsLoaderCompleted.
         */
        private fun launchAdsLoader(adsLoader: VideoAdsLoader) {
            listenLoaderEventsJob = scope.launch(listenLoaderEventsDispatcher) {
                adsLoader.outputEventsFlow
                    .collect { event ->
                        AdSdkLogger.v(logTag, "AdsLoader -> Controller $event")
                        when (event) {
                            is AdsLoaderEvent.AdsLoaderCompletedEvent -> adsLoaderCompleted(VideoId(event.videoId))
                        }
                    }
            }
            activeAdsLoader = adsLoader
            adsLoader.turnOn()
        }

        /**
         * Acts only if the reporting loader is still active, so a late completion from an
         * already-ended loader is ignored. Unlike endAdsLoader, it always kills the loader and
         * removes it from the store, whatever the keep setting, and it leaves the playback state
         * alone.
         */
        private fun adsLoaderCompleted(adsLoaderVideoId: VideoId) {
            activeAdsLoaderGuard.withLock {
                if (isWorking.get() && activeAdsLoader?.videoId == adsLoaderVideoId) {
                    listenLoaderEventsJob?.cancel()
                    listenLoaderEventsJob = null
                    AdSdkLogger.v(logTag, "[$adsLoaderVideoId]adsLoader полностью завершён")
                    activeAdsLoader?.kill()
                    adsLoaderDB.removeAdsLoader(adsLoaderVideoId)
                    activeAdsLoader = null
                }
            }
        }

    }

}
