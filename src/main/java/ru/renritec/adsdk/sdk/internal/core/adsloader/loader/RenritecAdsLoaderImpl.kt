/*
 * Implements a Media3 ads loader that handles no ads itself and only turns player callbacks into
 * events on the Media3 event bus. start reads a VideoId from the ad tag URI, remembers it for the
 * AdsMediaSource and emits ADD. Prepare results are emitted as SUCCESS or FAIL for the remembered
 * video, and stop forgets the source and emits REMOVE. Once the instance is killed, every callback
 * only logs an error and returns. Launching starts the current-video watcher daemon, and killing
 * stops it together with the ad engine repository.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader

import androidx.media3.common.AdViewProvider
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource

import java.io.IOException

import ru.renritec.adsdk.sdk.internal.common.clazz.base.Killable
import ru.renritec.adsdk.sdk.internal.common.clazz.base.Launchable
import ru.renritec.adsdk.sdk.internal.common.clazz.base.SingleLaunchObject
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.createNoAdvertState
import ru.renritec.adsdk.sdk.internal.common.clazz.getVideoId
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.repository.AdEngineRepository
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.currentvideo.CurrentVideoWatcherDaemon
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.di.RenritecAdsLoaderDi
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3ApiActionEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3Event
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3LoadResultEvent

/**
 * Кастомный адсловер для Media3. Передаёт вызовы Media3 в шину событий в виде [Media3Event]
 */
@OptIn(ExperimentalStdlibApi::class)
@UnstableApi
internal class RenritecAdsLoaderImpl(
    localDi: RenritecAdsLoaderDi,
) : SingleLaunchObject(),
    AdsLoader,
    Killable,
    Launchable {

    override val tag = "RenritecAdsLoader"

    private val media3EventBusTx = localDi.media3EventBus
    private val currentVideoWatcherDaemon = localDi.currentVideoWatcherDaemon
    private val adEngineRepository = localDi.adEngineRepository

    /**
     * Holds the VideoId for each source that start accepted, until stop removes it. Callbacks for
     * a source that is not here emit nothing: it was never started, its URI gave no id, or it was
     * already stopped. A second start for the same source overwrites the stored id.
     */
    private val videoIdByMediaSource = hashMapOf<AdsMediaSource, VideoId>()

    override fun setSupportedContentTypes(vararg contentTypes: Int) {
        // stub
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
        if (isKilled.get()) {
            Logger.e(tag, "handlePrepareComplete - попытка использования уничтоженного экземпляра $this")
            return
        }

        // An unknown source is dropped silently, so a prepare result that arrives after stop
        // produces no event.
        val videoId = videoIdByMediaSource[adsMediaSource]
        if (videoId != null) {
            emit(
                Media3LoadResultEvent.SUCCESS(
                    videoId = videoId,
                    adGroupIndex = adGroupIndex,
                    adIndexInAdGroup = adIndexInAdGroup,
                )
            )
        }
    }

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {
        if (isKilled.get()) {
            Logger.e(tag, "handlePrepareError - попытка использования уничтоженного экземпляра $this")
            return
        }

        val videoId = videoIdByMediaSource[adsMediaSource]
        if (videoId != null) {
            emit(
                Media3LoadResultEvent.FAIL(
                    videoId = videoId,
                    adGroupIndex = adGroupIndex,
                    adIndexInAdGroup = adIndexInAdGroup,
                    exception = exception,
                )
            )
        }
    }

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener,
    ) {
        if (isKilled.get()) {
            Logger.e(tag, "start - попытка использования уничтоженного экземпляра $this")
            return
        }

        // получаем VideoId из URI рекламного тега
        val uri = adTagDataSpec.uri
        // Every per-video event depends on this id, so a URI without one cannot take part in the
        // event flow.
        val videoId = getVideoId(uri)
        if (videoId == null) {
            Logger.e(tag, "videoId is null")
            // Reports a no-advert state for this adsId straight to the listener and skips the
            // event bus. The source is not stored, so a later stop for it emits nothing.
            eventListener.onAdPlaybackState(createNoAdvertState(adsId))
            return
        }

        // Stores the mapping before emitting, so prepare callbacks and stop for this source can
        // find the id.
        videoIdByMediaSource[adsMediaSource] = videoId
        emit(Media3ApiActionEvent.ADD(videoId = videoId, eventListener = eventListener))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        if (isKilled.get()) {
            Logger.e(tag, "stop - попытка использования уничтоженного экземпляра $this")
            return
        }

        // Removes the entry and reads it in one step, so a repeated stop emits REMOVE only once.
        val videoId = videoIdByMediaSource.remove(adsMediaSource)
        if (videoId != null) {
            val event = Media3ApiActionEvent.REMOVE(videoId = videoId, eventListener = eventListener)
            emit(event)
        }
    }

    override fun onLaunch() {
        currentVideoWatcherDaemon.launch()
    }

    /**
     * Kills the watcher daemon first and then the ad engine repository.
     */
    override fun onKill() {
        currentVideoWatcherDaemon.kill()
        adEngineRepository.kill()
    }

    private fun emit(event: Media3Event) {
        media3EventBusTx.emit(event)
    }
}
