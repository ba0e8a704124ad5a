/*
 * Keeps one ad engine per video and passes each video's ad playback state to the Media3 listeners
 * registered for that video. Two coroutines collect the Media3 event flow and the ad-engine event
 * flow on the dispatchers passed in. Each event updates a map from video id to that video's
 * listeners, engine and last ad state. A video change deactivates the current engine, then reuses
 * or builds one for the new video; a video with no params gets a no-advert state instead. Killing
 * cancels both collectors, sends a no-advert state to every video's listeners and kills every
 * engine.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.repository

import androidx.media3.common.AdPlaybackState
import androidx.media3.exoplayer.source.ads.AdsLoader

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

import ru.renritec.adsdk.sdk.internal.common.clazz.base.KillableObject
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.createNoAdvertState
import ru.renritec.adsdk.sdk.internal.common.util.debugPrint
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.AdEngine
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event.AdEngineCompletedEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event.AdEngineEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.event.AdEngineUpdateAdPlaybackStateEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3ApiActionEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3Event
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3LoadResultEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.event.Media3VideoChangedEvent
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemPlaylist
import ru.renritec.adsdk.sdk.internal.core.advertitem.repository.AdvertItemRepository

internal class AdEngineRepositoryImpl(
    private val media3EventBusRx: Flow<Media3Event>,
    private val adEngineEventBusRx: Flow<AdEngineEvent>,
    media3EventsListenDispatcher: CoroutineDispatcher,
    adEngineEventsListenDispatcher: CoroutineDispatcher,
    private val saveAdStateWhenLeaveVideoFlag: Boolean,
    private val advertItemRepository: AdvertItemRepository,
    private val adEngineFactory: (videoId: VideoId, playlist: AdvertItemPlaylist) -> AdEngine,
) : KillableObject(), AdEngineRepository {

    override val tag = "AdEngineRepository"

    /**
     * With a SupervisorJob, a failure in one collector does not cancel the other collector through
     * the parent job.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Entries are created on a video's first start or first listener event and are never removed
     * here. Only their engine and adState are reset.
     */
    private val adComponentsByVideoId = hashMapOf<VideoId, VideoComponents>()
    /**
     * Engine of the current video, or null if there is none. Only this engine receives Media3 load
     * results.
     */
    private var activeAdEngine: AdEngine? = null

    init {
        scope.launch(media3EventsListenDispatcher) {
            media3EventBusRx.collect { event ->
                when (event) {
                    is Media3VideoChangedEvent -> {
                        onVideoChanged(event.newVideoId)
                    }

                    is Media3ApiActionEvent -> {
                        onMedia3ApiEvent(event)
                    }

                    is Media3LoadResultEvent -> {
                        // Load results that arrive while no video is active are dropped.
                        activeAdEngine?.media3LoadResultEventReceived(event)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        scope.launch(adEngineEventsListenDispatcher) {
            adEngineEventBusRx.collect { event ->
                when (event) {
                    is AdEngineCompletedEvent -> {
                        onAdEngineCompleted(event.videoId)
                    }

                    is AdEngineUpdateAdPlaybackStateEvent -> {
                        onUpdateAdPlaybackStateEventReceived(event)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    override fun onKill() {
        scope.cancel()

        // Cleared before the walk, so after kill no engine stays active even though each one is
        // killed below.
        activeAdEngine = null

        adComponentsByVideoId.forEach { (videoId, components) ->
            val state = createNoAdvertState(videoId)
            components.adState = state
            Logger.danger(
                tag,
                message = "[${components.engine?.videoId}] media3Apis = ${components.media3Apis.size}, updateWithAdState = ${state.debugPrint()}",
            )
            components.media3Apis.forEach { it.onAdPlaybackState(state) }
            components.engine?.kill()
            components.engine = null
        }
    }

    private fun onVideoChanged(newVideoId: VideoId?) {
        Logger.danger(tag, message = "видео изменено: $newVideoId")

        // When saveAdStateWhenLeaveVideoFlag is false, leaving a video acts like engine
        // completion: listeners get a no-advert state and the engine is killed, so a return builds
        // a new one. When the flag is true, the engine is only deactivated and keeps its state for
        // reuse.
        activeAdEngine?.apply {
            deactivate()
            if (!saveAdStateWhenLeaveVideoFlag) {
                onAdEngineCompleted(videoId)
            }
        }
        // Cleared even when newVideoId is null, so with no video playing no engine is active.
        activeAdEngine = null

        if (newVideoId != null) {
            onVideoStarted(newVideoId)
        }
    }

    private fun onVideoStarted(videoId: VideoId) {
        // Example: with the flag true, returning to a video played before finds its kept engine.
        // It is only reactivated, and the repository is not queried again.
        val videoComponents = adComponentsByVideoId.computeIfAbsent(videoId) { VideoComponents() }
        if (videoComponents.engine != null) {
            val engine = videoComponents.engine
            Logger.danger(
                tag = tag,
                message = "[$videoId]: существует engine($engine), активирую его",
            )
            activeAdEngine = engine
            engine?.activate()
            return
        } else {
            Logger.danger(
                tag = tag,
                message = "[$videoId]: не существует engine",
            )
        }

        // Without params no engine is stored, so every later start of this video queries the
        // repository again.
        val videoParams = advertItemRepository.getVideoParams(videoId = videoId)
        if (videoParams != null) {
            val playlist = videoParams.playlist
            Logger.danger(
                tag = tag,
                message = "[$videoId]: найден плейлист, создаю и активирую engine",
            )
            videoComponents.engine = adEngineFactory(
                videoId,
                playlist,
            )
            activeAdEngine = videoComponents.engine
            activeAdEngine?.activate()
        } else {
            Logger.danger(
                tag = tag,
                message = "[$videoId]: не найден плейлист, engine не создан",
            )
            // Stored so that listeners registered later for this video get the no-advert state
            // straight away.
            val state = createNoAdvertState(videoId)
            videoComponents.adState = state
            Logger.danger(
                tag,
                message = "[${videoComponents.engine?.videoId}] media3Apis = ${videoComponents.media3Apis.size}, updateWithAdState = ${state.debugPrint()}",
            )
            videoComponents.media3Apis.forEach { it.onAdPlaybackState(state) }
        }
    }

    private fun onMedia3ApiEvent(event: Media3ApiActionEvent) {
        // Listener events can arrive before the video starts, so the entry is created here as
        // well.
        val videoComponents = adComponentsByVideoId.computeIfAbsent(event.videoId) { VideoComponents() }
        val api = event.api
        // action: 1 - listener added, 0 - listener removed
        when (event.action) {
            1 -> {
                videoComponents.media3Apis.add(api)
                Logger.danger(
                    tag = tag,
                    message = "получен media3ApiEvent = [ADD][${event.videoId}], totalApis = ${videoComponents.media3Apis.size}, adState = ${videoComponents.adState}",
                )
                // A late listener gets the last published state at once. Before any state exists,
                // it waits for the next update. Action values other than 1 and 0 are ignored.
                videoComponents.adState?.let {
                    api.onAdPlaybackState(it)
                }
            }

            0 -> {
                // Removing a listener that was never added changes nothing.
                videoComponents.media3Apis.remove(api)
                Logger.danger(
                    tag = tag,
                    message = "получен media3ApiEvent = [REMOVE][${event.videoId}], aliveApis = ${videoComponents.media3Apis.size}",
                )
            }
        }
    }

    /**
     * A completion for a video whose engine is already gone is ignored. This happens, for example,
     * after onVideoChanged has already completed it.
     */
    private fun onAdEngineCompleted(videoId: VideoId) {
        val videoComponents = adComponentsByVideoId[videoId]
        val engine = videoComponents?.engine
        if (videoComponents == null || engine == null) {
            Logger.danger(tag, message = "получен AdEngineCompletedEvent, но компоненты не найдены")
            return
        }
        Logger.danger(tag, message = "получен AdEngineCompletedEvent: [$videoId]")
        // The engine is detached before listeners are notified, so the log line below prints a
        // null video id.
        videoComponents.engine = null
        // The active engine is cleared only if it belongs to this video. A completion from a
        // background video therefore leaves the current engine running.
        if (activeAdEngine?.videoId == videoId) {
            activeAdEngine = null
        }
        val state = createNoAdvertState(videoId)
        videoComponents.adState = state
        Logger.danger(
            tag,
            message = "[${videoComponents.engine?.videoId}] media3Apis = ${videoComponents.media3Apis.size}, updateWithAdState = ${state.debugPrint()}",
        )
        videoComponents.media3Apis.forEach { it.onAdPlaybackState(state) }
        // Killed last, after the listeners have switched to the no-advert state.
        engine.kill()
    }

    /**
     * Updates for a video with no entry are dropped. Otherwise the state is stored even if the
     * entry no longer has an engine.
     */
    private fun onUpdateAdPlaybackStateEventReceived(event: AdEngineUpdateAdPlaybackStateEvent) {
        val videoComponents = adComponentsByVideoId[event.videoId]
        if (videoComponents == null) {
            Logger.danger(tag, message = "получен AdEngineUpdateAdPlaybackStateEventReceived, но компоненты не найдены")
            return
        }

        // Kept for replay to listeners that register later.
        videoComponents.adState = event.adPlaybackState

        Logger.danger(
            tag,
            message = "[${videoComponents.engine?.videoId}] media3Apis = ${videoComponents.media3Apis.size}, updateWithAdState = ${event.adPlaybackState.debugPrint()}",
        )
        videoComponents.media3Apis.forEach { it.onAdPlaybackState(event.adPlaybackState) }
    }

    /**
     * Per-video bundle. The listeners are kept in a hash set, so adding the same listener twice
     * registers it once.
     */
    private class VideoComponents {

        @JvmField
        val media3Apis = hashSetOf<AdsLoader.EventListener>()

        @JvmField
        var engine: AdEngine? = null

        @JvmField
        var adState: AdPlaybackState? = null
    }
}
