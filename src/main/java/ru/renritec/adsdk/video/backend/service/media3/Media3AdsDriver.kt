/*
 * Bridges Media3 ad loading to an SDK-side ad registry and event stream. Attaching an ExoPlayer
 * creates and starts a PlayerDriver, which becomes the registry's active player. getAdsLoader
 * hands out that registry only when the ad tag's key matches the attached player. Per-video
 * VideoDemuxer objects, kept in a map, receive both the Media3 listeners and the ad playback state
 * updates. Prepare results are re-emitted as AdsEvent values on adsEvents. The outer rwLock guards
 * which PlayerDriver is current, while each PlayerDriver's own rwLock and isActive flag guard its
 * demuxer map.
 */
package ru.renritec.adsdk.video.backend.service.media3

import adevents.AdsEvent
import adsregistry.AdsRegistry
import adutils.PlaybackErrorMapper
import adutils.PlayerDescriber
import adutils.parseTagKey
import adutils.parseVideoId
import demuxing.VideoDemuxer
import demuxing.VideoDemuxerGroup
import driver.AdsDriverBase
import logging.logger
import playbackstate.AdPlaybackState
import videoid.VideoIdKey

import android.os.Handler

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ads.AdsLoader

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The default dispatcher only runs the coroutines that emit prepare events; it does not affect the
 * lock-protected paths.
 */
internal class Media3AdsDriver(
    private val media3EventsEmitDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : AdsDriverBase(), AdsLoader.Provider {

    /**
     * Replaced by attachPlayer and cleared by release, both under the write lock, so readers see
     * either a started driver or null.
     */
    private var playerDriver: PlayerDriver? = null
    private val tag = "Media3AdsDriver"
    /**
     * The reporter is built on first access, which happens only when a player mismatch is found in
     * getAdsLoader.
     */
    private val errorReporter = lazy(ErrorReporterInitializer())
    private val rwLock = ReentrantReadWriteLock()
    /**
     * With no replay, an emit with no subscribers is dropped. Otherwise up to three events are
     * buffered before emit suspends the launching coroutine.
     */
    private val events = MutableSharedFlow<AdsEvent>(extraBufferCapacity = 3)
    val adsEvents: SharedFlow<AdsEvent> = events.asSharedFlow()

    override fun name(): String = tag

    override fun attachPlayer(
        player: ExoPlayer,
    ) = rwLock.write {
        // The new driver is started before it is published, so it is already the registry's active
        // player when readers can first see it.
        val newPlayerDriver = PlayerDriver(player)
        newPlayerDriver.start()

        playerDriver = newPlayerDriver
    }

    override suspend fun release() = rwLock.write {
        // stop runs while the outer write lock is held, so no getAdsLoader or updatePlaybackState
        // call can reach the driver during teardown.
        playerDriver?.stop()

        playerDriver = null
    }

    /**
     * Returns null, meaning no ads for this item, when the tag has no video id, when the tag's key
     * differs from the attached player's description, or when no player is attached.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsRegistry? {
        val adsConfigurationVideoId = adsConfiguration.adTagUri.parseVideoId()
            ?: run {
                logger().w("AdSDK[Video]", "$tag : пустое videoId, не отдаю adsLoader (рекламы не будет)")

                return null
            }

        val adsConfigurationPlayerId = adsConfiguration.adTagUri.parseTagKey()

        return rwLock.read {
            // Null when no player is attached; the same PlayerDescriber string also names the
            // registry in PlayerDriver.
            val actualPlayerId = playerDriver?.player?.let { PlayerDescriber.describe(player = it) }

            // If no player is attached and the tag key is also null, the check passes, but the
            // result below is still null.
            if (!(actualPlayerId == adsConfigurationPlayerId)) {
                val logString = "[$adsConfigurationVideoId] " +
                    "целевой плеер ($adsConfigurationPlayerId) " +
                    "не совпадает с текущим ($actualPlayerId), " +
                    "не отдаю adsLoader (рекламы не будет)"

                errorReporter.value.report(
                    "Рассинхронизация плееров",
                    logString
                )
                logger().e("AdSDK[Video]", "$tag : $logString")

                return@read null
            }

            return playerDriver?.registry
        }
    }

    /**
     * Forwards to the current driver under the read lock; the call does nothing when no player is
     * attached.
     */
    fun updatePlaybackState(
        videoId: String,
        adPlaybackState: AdPlaybackState,
    ) {
        rwLock.read {
            playerDriver?.updateAdPlaybackState(
                videoId = videoId,
                adPlaybackState = adPlaybackState,
            )
        }
    }

    /**
     * Owns the demuxers of one ExoPlayer. Every entry point first checks isActive, so calls
     * arriving after stop are ignored or answered with a fallback error.
     */
    inner class PlayerDriver(
        val player: ExoPlayer,
    ) {

        val rwLock = ReentrantReadWriteLock()
        /**
         * Keyed by VideoIdKey built from the raw videoId string. At most one demuxer exists per
         * video, and it can be created by either register or updateAdPlaybackState.
         */
        private val demuxers = hashMapOf<VideoIdKey, VideoDemuxerGroup>()
        /**
         * Demuxers receive a handler bound to the player's playback looper rather than to the
         * caller's thread.
         */
        private val handler = Handler(player.playbackLooper)
        private val isActive = AtomicBoolean(false)
        /**
         * SupervisorJob keeps one failed emit from cancelling later ones; stop cancels the whole
         * scope.
         */
        private val scope = CoroutineScope(SupervisorJob())
        private val name = "$tag[${PlayerDescriber.describe(player)}]"
        val registry = AdsRegistry(mediaPlayerId = PlayerDescriber.describe(player))

        fun register(
            videoId: String,
            media3Api: AdsLoader.EventListener,
        ) {
            // An inactive driver answers the listener right away with the fallback playback error
            // instead of leaving it without a state.
            if (!isActive.get()) {
                return media3Api.onAdPlaybackState(
                    PlaybackErrorMapper.toPlaybackError(PlaybackErrorMapper.fallbackError.value)
                )
            }

            rwLock.read {
                demuxers[VideoIdKey(videoId)]?.register(media3Api = media3Api)
                    ?: run {
                        // The map is checked again under the write lock, because another caller
                        // may have created the demuxer or stopped the driver in between.
                        rwLock.write {
                            if (!isActive.get()) {
                                return media3Api.onAdPlaybackState(
                                    PlaybackErrorMapper.toPlaybackError(PlaybackErrorMapper.fallbackError.value)
                                )
                            }

                            demuxers[VideoIdKey(videoId)]?.run {
                                register(media3Api = media3Api)

                                return
                            }

                            val logString = "создаю demuxer для $videoId"
                            logger().d("AdSDK[Video]", "$name : $logString")

                            val newDemuxer = VideoDemuxer(name, videoId, handler)

                            demuxers[VideoIdKey(videoId)] = newDemuxer
                            newDemuxer.register(media3Api = media3Api)
                        }
                    }
            }
        }

        fun onAdBreakPrepareSuccess(
            adGroupIndex: Int,
            adBreakIndex: Int,
            videoId: String,
        ) {
            // Emitting in a coroutine keeps the Media3 callback from waiting on slow collectors.
            scope.launch(media3EventsEmitDispatcher) {
                events.emit(
                    AdsEvent.PrepareSucceeded(
                        videoId,
                        adBreakIndex,
                    )
                )
            }
        }

        fun onAdBreakPrepareFail(
            videoId: String,
            adGroupIndex: Int,
            adBreakIndex: Int,
            exception: IOException
        ) {
            scope.launch(media3EventsEmitDispatcher) {
                events.emit(
                    AdsEvent.PrepareFailed(
                        videoId,
                        adBreakIndex,
                        exception,
                    )
                )
            }
        }

        /**
         * Detaches one listener. The demuxer is removed only when it has no listeners left and its
         * video is not the one currently playing.
         */
        fun unregister(videoId: String, media3Api: AdsLoader.EventListener) {
            if (!isActive.get()) {
                return
            }

            // 0 и 1 — какое сообщение писать в лог после снятия блокировки
            val rctMarker = rwLock.read {
                if (!isActive.get()) {
                    -1
                } else {
                    val demuxer = demuxers[VideoIdKey(videoId)]
                    if (demuxer == null) {
                        -1
                    } else {
                        demuxer.unregister(media3Api)
                        // The demuxer of the playing video is kept even when it is empty, so its
                        // state survives until onVideoEnded.
                        if (currentVideoId == videoId || !demuxer.isEmpty()) {
                            0
                        } else {
                            rwLock.write {
                                if (!isActive.get()) {
                                    return@write 0
                                }

                                // The demuxer is looked up again because the map may have changed
                                // after the read section.
                                val demuxer = demuxers[VideoIdKey(videoId)]
                                if (demuxer == null) {
                                    0
                                } else if (demuxer.isEmpty()) {
                                    demuxers.remove(VideoIdKey(videoId))
                                    1
                                } else {
                                    Unit
                                }
                            }
                        }
                    }
                }
            }

            if (rctMarker == 0) {
                logger().d("AdSDK[Video]", "$name : отвязан media3api для $videoId")
            } else if (rctMarker == 1) {
                logger().d("AdSDK[Video]", "$name : отвязан media3api + удалён demuxer для $videoId")
            }
        }

        fun onVideoEnded(videoId: String) {
            if (!isActive.get()) {
                return
            }

            // The current id is cleared before the lock is taken, so a later unregister may then
            // remove this video's demuxer.
            currentVideoId = null
            logger().d("AdSDK[Video]", "$tag : видео завершено: $videoId")

            // The result is 0 when the driver is inactive or has no demuxer, 1 when an empty
            // demuxer was removed, and 2 when a demuxer with listeners was given the ended state.
            val result = rwLock.write {
                if (!isActive.get()) {
                    return@write 0
                }

                val demuxer = demuxers[VideoIdKey(videoId)]
                    ?: return@write 0

                if (demuxer.isEmpty()) {
                    demuxers.remove(VideoIdKey(videoId))

                    return@write 1
                }

                demuxer.updateState(AdPlaybackState.PlaybackStateChange.ended())
                2
            }

            if (result == 1) {
                logger().d(
                    "AdSDK[Video]",
                    "$tag : удалён demuxer для $videoId"
                )

                return
            }

            if (result == 2) {
                logger().d(
                    "AdSDK[Video]",
                    "$tag : обновлён demuxer " +
                        "для $videoId с стейтом приостановки плеера"
                )
            }
        }

        /**
         * Volatile because it is written from the start and end callbacks and read inside
         * unregister without any lock.
         */
        @Volatile
        private var currentVideoId: String? = null

        fun onVideoStarted(videoId: String) {
            if (!isActive.get()) {
                return
            }

            currentVideoId = videoId

            logger().d("AdSDK[Video]", "$tag : видео начато: $videoId")
        }

        /**
         * A missing demuxer is created here, so a state that arrives before any listener registers
         * is stored and is found by a later register.
         */
        fun updateAdPlaybackState(
            videoId: String,
            adPlaybackState: AdPlaybackState,
        ) {
            if (!isActive.get()) {
                return
            }

            rwLock.read {
                demuxers[VideoIdKey(videoId)]?.run {
                    updateState(adPlaybackState)

                    return@read
                } ?: run {
                    rwLock.write {
                        if (!isActive.get()) {
                            return
                        }

                        demuxers[VideoIdKey(videoId)]?.run {
                            updateState(adPlaybackState)

                            return@run
                        } ?: run {
                            logger().d("AdSDK[Video]", "$name : создаю demuxer для $videoId")

                            val newDemuxer = VideoDemuxer(name, videoId, handler)

                            demuxers[VideoIdKey(videoId)] = newDemuxer

                            newDemuxer.updateState(adPlaybackState)
                        }
                    }
                }
            }
        }

        /**
         * isActive is set before the registry points at this driver, so calls routed through the
         * registry are not refused as inactive.
         */
        fun start() {
            isActive.set(true)

            registry.lock.write {
                registry.activePlayer = this
            }
            logger().d("AdSDK[Video]", "${registry.name} : ${registry.name} -+-> $this")
        }

        fun stop() {
            // The flag is cleared first so that concurrent entry points bail out. The scope is
            // cancelled next, which drops pending event emits.
            isActive.set(false)
            scope.cancel()

            // The registry's active player and items are cleared under the registry's own lock;
            // the previous player is returned only for the log line.
            val activePlayer = registry.lock.write {
                val previousPlayer = registry.activePlayer
                registry.activePlayer = null
                registry.items.clear()
                previousPlayer
            }
            logger().d("AdSDK[Video]", "${registry.name} : ${registry.name} -X-> $activePlayer")

            rwLock.write {
                // Each demuxer gets a stop state before the map is emptied, giving it a final
                // state.
                demuxers.forEach {
                    it.value.updateState(AdPlaybackState.PlaybackStateChange.stop())
                }
                demuxers.clear()
            }
        }

        override fun toString(): String {
            return name
        }

    }
}
