/*
 * Media3AdsDriver ties ad delivery to one ExoPlayer at a time. onStart builds a PlayerDriver and
 * onStop kills it, and both swap the reference under a read-write lock. Media3 asks getAdsLoader
 * for each media item, and the driver's proxy is handed out only when the player id in the ad tag
 * URI matches the current player. The proxy calls attachMedia3Api and detachMedia3Api, and
 * updateAdPlaybackState sends ad states to one AdStateDemuxer per video id, which is created by
 * whichever call comes first. Ad-break prepare results become Media3Event values on eventsFlow.
 */
package ru.renritec.adsdk.backend.service.media3

import android.net.Uri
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
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.media3.datasource.Media3Datasource
import ru.renritec.adsdk.backend.service.media3.datasource.model.Media3Event
import ru.renritec.adsdk.backend.service.media3.gateway.Media3Gateway
import ru.renritec.adsdk.backend.service.media3.gateway.model.RenritecAdPlaybackState
import ru.renritec.adsdk.backend.service.media3.internal.demuxer.AdStateDemuxer
import ru.renritec.adsdk.backend.service.media3.internal.demuxer.AdStateDemuxerImpl
import ru.renritec.adsdk.backend.service.media3.internal.proxy.AdsLoaderProxy
import ru.renritec.adsdk.backend.service.media3.internal.proxy.AdsLoaderProxyImpl
import ru.renritec.adsdk.backend.service.media3.internal.proxy.AdsLoaderProxyTarget
import ru.renritec.adsdk.backend.service.tlog.TLogger
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.common.clazz.lightweight.id.PlayerId
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.index.AdBreakIndex
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.fork
import ru.renritec.adsdk.common.util.AdsUriUtils
import ru.renritec.adsdk.common.util.id
import ru.renritec.adsdk.di.AdSdkDi

internal class Media3AdsDriver(
    private val media3EventsEmitDispatcher: CoroutineDispatcher,
    private val techLogger: TLogger = AdSdkDi.analyticsModule.techLogger
) : SupervisorControlService(),
    AdsLoader.Provider,
    Media3Gateway,
    Media3Datasource {

    override val logTag = "Media3AdsDriver"

    /**
     * Null before onStart and after onStop. Readers use the read lock, and replacing the driver
     * takes the write lock, so a caller never works on a driver that is being torn down.
     */
    private var playerDriver: PlayerDriver? = null
    private val playerDriverGuard = ReentrantReadWriteLock()

    override fun onStart(player: ExoPlayer) {
        // The driver is built and launched (flag set, proxy connected) inside the write lock, so
        // no reader can see a driver that is not connected yet.
        playerDriverGuard.write {
            playerDriver = PlayerDriver(
                player = player
            ).apply {
                launch()
            }
        }
    }

    override fun onStop() {
        // The write lock waits for any getAdsLoader, updateAdPlaybackState or clearAdPlaybackState
        // call that is still using the old driver.
        playerDriverGuard.write {
            playerDriver?.kill()
            playerDriver = null
        }
    }

    // api окружения: отдаёт adsLoader только для текущего плеера
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        val adData: Uri = adsConfiguration.adTagUri
        val videoId = AdsUriUtils.extractVideoId(adData)
        // A tag URI without a video id gets no loader, so Media3 plays that item without ads.
        if (videoId == null) {
            AdSdkLogger.w(logTag, "пустое videoId, не отдаю adsLoader (рекламы не будет)")
            return null
        }

        val targetPlayerId = AdsUriUtils.extractPlayerId(adData)

        playerDriverGuard.read {
            val currentPlayerId: PlayerId? = playerDriver?.player?.id
            // With no running driver, currentPlayerId is null. A null targetPlayerId then passes
            // this check, but the proxy lookup below still returns null.
            if (currentPlayerId != targetPlayerId) {
                val errorMessage =
                    "[$videoId] целевой плеер ($targetPlayerId) не совпадает с текущим ($currentPlayerId), не отдаю adsLoader (рекламы не будет)"

                techLogger.log(
                    type = TLogType.APP_ERROR,
                    title = "Рассинхронизация плееров",
                    message = errorMessage
                )
                AdSdkLogger.e(logTag, errorMessage)
                return null
            }

            // Returned while the read lock is still held, so the proxy belongs to the same driver
            // whose id was just compared.
            return playerDriver?.proxy
        }
    }

    // api установки размеченных рекламных данных
    override fun updateAdPlaybackState(videoId: VideoId, adPlaybackState: RenritecAdPlaybackState) {
        // Does nothing when no driver is running. The state is not kept for a later onStart.
        playerDriverGuard.read {
            playerDriver?.updateAdPlaybackState(videoId, adPlaybackState)
        }
    }

    /**
     * api удаления данных о рекламе
     *
     * "удаляет" все (фактически обнуляет историю запросов и коллбеки), связанное с видео (demuxer)
     */
    fun clearAdPlaybackState(videoId: VideoId) {
        // The read lock only guards the playerDriver reference. The demuxer map is changed under
        // the driver's own lock.
        playerDriverGuard.read {
            playerDriver?.killDemuxer(videoId)
        }
    }

    /**
     * класс, делегат, привязанный к 1 плееру
     */
    private inner class PlayerDriver(
        val player: ExoPlayer
    ) : AdsLoaderProxyTarget {

        private val adStateDemuxersGuard = ReentrantReadWriteLock()
        /**
         * A video id maps to at most one demuxer. Entries are only added or removed while
         * adStateDemuxersGuard is held for writing.
         */
        private val adStateDemuxersByVideoId: HashMap<VideoId, AdStateDemuxer> = HashMap()

        /**
         * Shared by every demuxer of this driver, so their work is posted to the player's playback
         * thread.
         */
        private val playerHandler = Handler(player.playbackLooper)

        /**
         * проверка, что драйв еще жив
         */
        private val isWorking: AtomicBoolean = AtomicBoolean(false)

        /**
         * скоуп, привязанный к жизненному циклу самого драйва
         */
        private val playerDriverScope: CoroutineScope = CoroutineScope(SupervisorJob())

        /**
         * лог-тег
         */
        private val tag = "$logTag[${player.id}]"

        /**
         * прокси
         */
        val proxy: AdsLoaderProxy = AdsLoaderProxyImpl(player.id)

        fun launch() {
            // The flag is set before connecting, so calls that arrive through the proxy right away
            // are accepted.
            isWorking.set(true)
            proxy.connect(this)
        }

        /**
         * The steps run in this order. Clearing the flag makes attach, detach and update return
         * early. Cancelling the scope drops emits that are still pending. Then every remaining
         * demuxer is pushed NO_ADS_STATE before the map is emptied.
         */
        fun kill() {
            // снимаем размеченные данные
            isWorking.set(false)
            playerDriverScope.cancel()
            proxy.disconnect()
            adStateDemuxersGuard.write {
                adStateDemuxersByVideoId.values.forEach { demuxer ->
                    demuxer.updateAdPlaybackState(RenritecAdPlaybackState.NO_ADS_STATE)
                }
                adStateDemuxersByVideoId.clear()
            }
        }

        /**
         * "убивает" все (фактически обнуляет историю запросов и коллбеки), связанное с видео (demuxer)
         */
        fun killDemuxer(videoId: VideoId) {
            // After kill the map is already empty, so this returns early.
            if (!isWorking.get()) {
                return
            }
            adStateDemuxersGuard.write {
                // The demuxer is removed and then given NO_ADS_STATE, so listeners already
                // attached to it see no ads. A later attach for the same video gets a fresh
                // demuxer.
                val demuxer = adStateDemuxersByVideoId.remove(videoId)
                if (demuxer != null) {
                    demuxer.updateAdPlaybackState(RenritecAdPlaybackState.NO_ADS_STATE)
                    AdSdkLogger.v(tag, "удален demuxer для $videoId")
                }
            }
        }

        /**
         * установить адаптер (внешняя функция)
         */
        override fun attachMedia3Api(videoId: VideoId, media3Api: AdsLoader.EventListener) {
            if (!isWorking.get()) {
                // Each listener gets its own fork of NO_AD_STATE, so a stopped driver still
                // answers Media3 right away.
                media3Api.onAdPlaybackState(AdPlaybackStateUtils.NO_AD_STATE.fork())
                return
            }

            adStateDemuxersGuard.read {
                val demuxer = adStateDemuxersByVideoId[videoId]
                if (demuxer != null) {
                    demuxer.addMedia3Api(media3Api)
                } else {
                    // Kotlin's write extension releases this thread's read hold before it takes
                    // the write lock. In that gap, another thread may create the demuxer or kill
                    // the driver, so both are checked again below.
                    adStateDemuxersGuard.write {
                        if (!isWorking.get()) {
                            media3Api.onAdPlaybackState(AdPlaybackStateUtils.NO_AD_STATE.fork())
                            return
                        }
                        val demuxerFromWriteLock = adStateDemuxersByVideoId[videoId]

                        if (demuxerFromWriteLock != null) {
                            demuxerFromWriteLock.addMedia3Api(media3Api)
                        } else {
                            // The first attach for a video creates its demuxer, passing the log
                            // tag and the playback-thread handler.
                            val newDemuxer = AdStateDemuxerImpl(tag, playerHandler)
                            adStateDemuxersByVideoId[videoId] = newDemuxer
                            newDemuxer.addMedia3Api(media3Api)
                        }
                    }
                }
            }
        }

        /**
         * снять адаптер (внешняя функция)
         */
        override fun detachMedia3Api(videoId: VideoId, media3Api: AdsLoader.EventListener) {
            if (!isWorking.get()) {
                return
            }
            adStateDemuxersGuard.read {
                // Checked again under the lock, because kill may have cleared the flag after the
                // first check.
                if (!isWorking.get()) {
                    return
                }
                // Detaching from an unknown video id, or with a listener that was never added,
                // changes nothing here.
                adStateDemuxersByVideoId[videoId]?.removeMedia3Api(media3Api)
            }
        }

        /**
         * установить размеченные данные (внешняя функция)
         */
        fun updateAdPlaybackState(
            videoId: VideoId,
            adPlaybackState: RenritecAdPlaybackState
        ) {
            if (!isWorking.get()) {
                return
            }

            adStateDemuxersGuard.read {
                val demuxer = adStateDemuxersByVideoId[videoId]
                if (demuxer != null) {
                    demuxer.updateAdPlaybackState(adPlaybackState)
                } else {
                    // This is the same unlock-and-recheck pattern as in attachMedia3Api. Here, an
                    // update that comes before any attach creates the demuxer, so a later attach
                    // for that video finds it.
                    adStateDemuxersGuard.write {
                        if (!isWorking.get()) {
                            return
                        }
                        val demuxerFromWriteLock = adStateDemuxersByVideoId[videoId]

                        if (demuxerFromWriteLock != null) {
                            demuxerFromWriteLock.updateAdPlaybackState(adPlaybackState)
                        } else {
                            val newDemuxer = AdStateDemuxerImpl(tag, playerHandler)
                            adStateDemuxersByVideoId[videoId] = newDemuxer
                            newDemuxer.updateAdPlaybackState(adPlaybackState)
                        }
                    }
                }
            }
        }

        override fun onAdBreakPrepareSuccess(
            videoId: VideoId,
            adGroupIndex: PlayerAdGroupIndex,
            adBreakIndex: AdBreakIndex,
        ) {
            // The emit runs in the driver scope on media3EventsEmitDispatcher, so the ad loader's
            // callback returns without waiting for collectors. Cancelling the scope in kill drops
            // emits that have not finished.
            playerDriverScope.launch(media3EventsEmitDispatcher) {
                _eventsFlow.emit(
                    Media3Event.AdBreakLoadSuccessEvent(
                        videoId = videoId.value,
                        adGroupIndex = adGroupIndex.value,
                        adBreakIndex = adBreakIndex.value
                    )
                )
            }
        }

        override fun onAdBreakPrepareFail(
            videoId: VideoId,
            adGroupIndex: PlayerAdGroupIndex,
            adBreakIndex: AdBreakIndex,
            exception: IOException,
        ) {
            // This mirrors the success path but also carries the IOException to subscribers.
            playerDriverScope.launch(media3EventsEmitDispatcher) {
                _eventsFlow.emit(
                    Media3Event.AdBreakLoadFailEvent(
                        videoId = videoId.value,
                        adGroupIndex = adGroupIndex.value,
                        adBreakIndex = adBreakIndex.value,
                        exception = exception
                    )
                )
            }
        }

        /**
         * Renders as the per-player tag, for example "Media3AdsDriver[<player id>]".
         */
        override fun toString(): String = tag
    }

    /**
     * Built with no replay and no buffer, so emit suspends until every current collector takes the
     * event. With no collectors, the event is simply dropped.
     */
    private val _eventsFlow = MutableSharedFlow<Media3Event>()
    /**
     * Subscribers get a read-only view and cannot emit.
     */
    override val eventsFlow: SharedFlow<Media3Event> = _eventsFlow.asSharedFlow()
}
