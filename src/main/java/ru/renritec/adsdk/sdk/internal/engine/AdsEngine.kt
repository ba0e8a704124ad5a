/*
 * Drives the ad lifecycle for one stream on a Media3 Player through a small state machine
 * (ContentPlaying, AdWaiting, AdPlaying, Finished, Released). Playback callbacks from
 * PlaybackTracker and load callbacks from AdLoadManager are routed through that state to the
 * break, start, click and tracking helpers. Content position feeds loading and start timing. An ad
 * start either plays data already in the repository or parks in AdWaiting until the loader reports
 * that group. The `state` field and the activeState flag are shared with the tracker and start
 * controller; initialize must run before ads play, and once Finished or Released most callbacks
 * return early.
 */
package ru.renritec.adsdk.sdk.internal.engine

import adbreak.AdBreakManager
import adclick.AdClickHandler
import adcontrols.AdControlsListener
import addata.AdData
import adinfo.PlayingAdInfo
import adplayer.PlayerAdapter
import adrepository.AdBreakRepository
import adstart.AdStartController
import android.content.Context
import android.util.Log
import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.logDebug
import logging.logError
import media.streamId
import playbackevents.AdvertPlaybackListener
import playbackevents.ContentPlaybackListener
import ru.renritec.adsdk.sdk.internal.core.media3.AdsId
import ru.renritec.adsdk.sdk.internal.engine.internal.adevent.AdEventTrackerManager
import ru.renritec.adsdk.sdk.internal.engine.internal.adload.AdLoadManager
import ru.renritec.adsdk.sdk.internal.engine.internal.analytics.AnalyticsManager
import ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.PlaybackTracker
import ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.model.AdvertFinishReason
import ru.renritec.adsdk.sdk.internal.engine.internal.playbacktracker.model.ContentPositionChangeReason
import tracking.TrackingEvent.StopReason

/**
 * [onCompleted] - вызывается, когда вся реклама на контенте отыграна или пропущена
 */
internal class AdsEngine(
    id: String,
    adWillStartAfterMsOutput: MutableStateFlow<Long>,
    private val playingAdInfoOutput: MutableStateFlow<PlayingAdInfo?>,
    private val player: Player,
    private val onCompleted: () -> Unit,
) {

    /**
     * Compared in initialize with the stream id of the player's current media item, and stamped
     * into each PlayingAdInfo as streamId.
     */
    private val engineId = id
    private val tag = "[$id] AdsEngine"

    /**
     * Writes go through setState; Finished and Released are treated as terminal by the guards at
     * the top of most callbacks and public methods.
     */
    private var state: State =
        State.ContentPlaying // FSM для отслеживания состояния рекламной логики

    /**
     * The same AtomicBoolean instance is handed to AdStartController and PlaybackTracker, so
     * activate, deactivate, initialize and release change what they see without further calls.
     */
    private val activeState = AtomicBoolean(false)

    /**
     * Runs on the main thread; SupervisorJob keeps one failing child from cancelling the scope.
     * The onCompleted launches pass Dispatchers.Main explicitly, which posts the callback to a
     * later main-loop turn instead of running it inside the current callback.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    private val adClickListener = AdClickListener()
    private val adTracker = PlayerAdapter(id, player)
    /**
     * One repository instance is shared by the break manager, click handler, loader and start
     * controller, so data stored by one is read by the others.
     */
    private val adBreakRepository = AdBreakRepository()
    private val analytics = AnalyticsManager(id)
    private val adEventTrackerManager = AdEventTrackerManager(id, player)
    private val adBreakManager = AdBreakManager(id, adBreakRepository, adTracker)
    private val adClickHandler = AdClickHandler(id, player, adBreakRepository)
    /**
     * These three are assigned in init because their listener arguments are inner classes that
     * need the enclosing instance.
     */
    private val adLoader: AdLoadManager
    private val adStartController: AdStartController
    private val playbackTracker: PlaybackTracker

    init {

        // These listeners are inner classes, so every callback reads the engine's live `state`.
        val adLoadListener = AdLoaderApi()
        val contentEvent = ContentEventsListener()
        val adEvent = AdvertEventsListener()

        adLoader = AdLoadManager(id, adTracker, adBreakManager, adBreakRepository, analytics, adLoadListener)
        adStartController = AdStartController(id, adBreakRepository, adWillStartAfterMsOutput, activeState)

        playbackTracker = PlaybackTracker(id, player, contentEvent, adEvent, activeState)
    }

    fun getAdClickListener() = adClickListener

    /**
     * Click and skip act only while AdPlaying, using the group and ad indices captured in that
     * state; other states just log and return.
     */
    inner class AdClickListener: AdControlsListener {
        override fun onAdClicked(context: Context) {
            // Copying the mutable property to a local lets the `is AdPlaying` check smart-cast, so
            // the indices below come from the same snapshot that was checked.
            val state = state
            Log.d("AdSDK", "$tag : ad clicked (state = $state)")
            if (state !is State.AdPlaying) return

            adEventTrackerManager.trackClick()
            adClickHandler.onClicked(state.adGroupIndex, context, state.adIndexInAdGroup)
        }

        override fun onAdSkipClicked() {
            val state = state
            Log.d("AdSDK", "$tag : ad skip clicked (state = $state)")
            if (state !is State.AdPlaying) return

            // Tracking is stopped with SkipReason before the break manager marks the ad skipped.
            adEventTrackerManager.stop(StopReason.SkipReason)
            adBreakManager.onAdSkipped(state.adGroupIndex, state.adIndexInAdGroup)
        }

        override fun onAdPlayerPaused() {
            adEventTrackerManager.onPlayerExpand()
        }

        override fun onAdPlayerResumed() {
            adEventTrackerManager.onPlayerCollapse()
        }
    }

    private inner class AdvertEventsListener : AdvertPlaybackListener {

        /**
         * If the repository already holds data for these indices, playback starts at once;
         * otherwise handleAdRequest decides whether to wait for the loader or skip the group.
         */
        override fun onAdStarted(adGroupIndex: Int, adIndexInAdGroup: Int) {
            if (state == State.Finished || state == State.Released) return

            val adData = adBreakRepository.getAdData(adGroupIndex, adIndexInAdGroup)
            if (adData == null) {
                handleAdRequest(adGroupIndex, adIndexInAdGroup)
            } else {
                startPlayback(adGroupIndex, adIndexInAdGroup, adData)
            }
        }

        override fun onAdFinished(adGroupIndex: Int, adIndexInAdGroup: Int, reason: AdvertFinishReason) {
            if (state == State.Finished || state == State.Released) return

            Log.d("AdSDK", "$tag : Закончили играть [$adGroupIndex][$adIndexInAdGroup] (reason = $reason)")

            // Public ad info is cleared before the finish is reported, so observers see no ad
            // while the next one is resolved.
            playingAdInfoOutput.value = null

            // The break manager turns the finish reason into the stop event that is then passed to
            // the event tracker.
            val event = when (reason) {
                AdvertFinishReason.NORMAL -> adBreakManager.onAdFinished(adGroupIndex, adIndexInAdGroup)
                AdvertFinishReason.INTERRUPTED -> adBreakManager.onAdInterrupted(adGroupIndex, adIndexInAdGroup)
            }
            adEventTrackerManager.stop(event)
            adClickHandler.onPlaybackCompleted()
        }

        /**
         * Returns to ContentPlaying first; if the break manager reports that every break is done,
         * the state becomes Finished and onCompleted is posted.
         */
        override fun onAdGroupFinished() {
            if (state == State.Finished || state == State.Released) return

            setState(State.ContentPlaying)

            if (adBreakManager.areAllAdsPlayed()) {
                setState(State.Finished)
                scope.launch(Dispatchers.Main) {
                    onCompleted()
                }
            }
        }

        /**
         * Progress is forwarded only while AdPlaying; any other state logs a warning and drops the
         * update.
         */
        override fun onAdPositionChanged(currentMs: Long, totalMs: Long) {
            val state = state
            if (state !is State.AdPlaying) {
                Log.w("AdSDK", "$tag : onAdPositionChanged но стейт $state")
                return
            }
            adEventTrackerManager.onProgress(currentMs, totalMs)
            adTracker.onAdPositionChanged(currentMs)
        }
    }

    private inner class ContentEventsListener : ContentPlaybackListener {

        /**
         * LINEAR playback advances loading and start timing; USER_SEEK asks the break manager
         * which groups were jumped over.
         */
        override fun onContentPositionChanged(positionMs: Long, reason: ContentPositionChangeReason) {
            if (state == State.Finished || state == State.Released) return

            when (reason) {
                ContentPositionChangeReason.LINEAR -> {
                    adLoader.onContentPositionChanged(positionMs)
                    adStartController.onContentPositionChanged(positionMs)
                }

                ContentPositionChangeReason.USER_SEEK -> {
                    // A null result means the seek crossed no break and nothing is skipped.
                    // Otherwise the skipped groups go to the start controller, and if that leaves
                    // no breaks to play the engine finishes.
                    val skipped = adBreakManager.onContentPositionChangedSeek(positionMs)
                        ?: return

                    // пропускаем рекламу при перемотке
                    adStartController.skipAds(skipped)
                    if (adBreakManager.areAllAdsPlayed()) {
                        setState(State.Finished)
                        scope.launch(Dispatchers.Main) {
                            onCompleted()
                        }
                    }
                }
            }
        }

        override fun onContentPlaybackProgress(positionMs: Long) {
            if (state == State.Finished || state == State.Released) return

            // Progress ticks go only to the player adapter, not to the loader or start controller.
            adTracker.onContentPositionChanged(positionMs)
        }
    }

    /**
     * A result of 0 from isAdGroupFailed means the group is still usable, so the engine waits in
     * AdWaiting and AdLoaderApi resumes it when that exact group and ad load. Any other value
     * finishes the group and tells the start controller to skip it.
     */
    private fun handleAdRequest(adGroupIndex: Int, adIndexInAdGroup: Int) {
        val isError = adBreakRepository.isAdGroupFailed(adGroupIndex)
        if (isError == 0) {
            setState(State.AdWaiting(adGroupIndex, adIndexInAdGroup))
            Log.w("AdSDK", "$tag : ожидаю загрузки рекламы [$adGroupIndex][$adIndexInAdGroup]")
        } else {
            Log.w("AdSDK", "$tag : группа $adGroupIndex не загружена, скипаем ее")
            adBreakManager.onAdGroupFinished(adGroupIndex)
            adStartController.skipAds(listOf(adGroupIndex))
        }
    }

    /**
     * Tracking, break bookkeeping, start control and analytics are notified first. The state then
     * becomes AdPlaying before the same PlayingAdInfo is published to playingAdInfoOutput.
     */
    private fun startPlayback(adGroupIndex: Int, adIndexInAdGroup: Int, adData: AdData) {
        Log.d("AdSDK", "$tag : начали играть [$adGroupIndex][$adIndexInAdGroup]")

        adEventTrackerManager.start(adData.trackingUrlSource, adData.trackingUrls)

        adBreakManager.onAdStarted(adGroupIndex, adIndexInAdGroup)
        adStartController.startPlayback()
        analytics.reportAdBreakStart(adGroupIndex, adIndexInAdGroup)

        val adBreakId = adBreakRepository.getAdBreakId(adGroupIndex)
        val playingAdInfo = PlayingAdInfo(
            streamId = engineId,
            adGroupIndex = adGroupIndex,
            adBreakId = adBreakId,
            adIndexInAdGroup = adIndexInAdGroup,
            adId = adData.adId,
            duration = adData.duration,
            adSource = adData.adSource,
            adTags = adData.adTags,
        )
        setState(State.AdPlaying(adGroupIndex, adIndexInAdGroup, playingAdInfo))
        playingAdInfoOutput.value = playingAdInfo
    }

    /**
     * Single write point for the state machine.
     */
    private fun setState(state: State) {
        this.state = state
    }

    /**
     * Refused after Finished or Released; otherwise the shared flag is raised before the tracker
     * resumes.
     */
    fun activate() {
        if (state == State.Finished || state == State.Released) {
            Log.e("AdSDK", "$tag : activate: попытка использования уже релизнутого лоадера")
            return
        }

        activeState.set(true)
        playbackTracker.resume()
        Log.d("AdSDK", "$tag : активирован")
    }

    /**
     * Only lowers the shared flag; the state and the helpers are left unchanged.
     */
    fun deactivate() {
        activeState.set(false)
        Log.d("AdSDK", "$tag : деактивирован, activeState = ${activeState.get()}")
    }

    /**
     * Load results from the player are forwarded to the loader unless the engine is already
     * terminal.
     */
    fun onAdLoadedToPlayerFail(adGroupIndex: Int, adIndexInAdGroup: Int) {
        if (state == State.Finished || state == State.Released) {
            Log.e("AdSDK", "$tag : onAdLoadedToPlayerFail: попытка использования уже релизнутого лоадера")
            return
        }

        adLoader.onAdLoadedToPlayerFail(adGroupIndex, adIndexInAdGroup)
    }

    fun onAdLoadedToPlayerSuccess(adGroupIndex: Int, adIndexInAdGroup: Int) {
        if (state == State.Finished || state == State.Released) {
            Log.e("AdSDK", "$tag : onAdLoadedToPlayerSuccess: попытка использования уже релизнутого лоадера")
            return
        }

        adLoader.onAdLoadedToPlayerSuccess(adGroupIndex, adIndexInAdGroup)
    }

    /**
     * The engine counts as active only when the player's current item carries this engine's stream
     * id, and only then is the live position used for filtering. For example, at position 30000 ms
     * with breaks at 0, 15000 and 60000, only the 60000 break is kept. When inactive, the position
     * is taken as 0.
     */
    fun initialize(adsId: AdsId) {
        activeState.set(player.currentMediaItem?.streamId() == engineId)
        val currentPosition = if (activeState.get()) player.currentPosition else 0L

        // отбрасываем рекламу, которая начинается раньше текущей позиции
        val adBreaks = ArrayList(adsId.adBreaks)
        // The copy keeps removeIf from modifying adsId.adBreaks.
        adBreaks.removeIf { it.startTimeMs < currentPosition }

        val isActive = activeState.get()
        val startTimes = adBreaks.map { it.startTimeMs }
        Log.w(
            "AdSDK",
            "$tag : initialize (activeState = $isActive}), playerPosition = $currentPosition, " +
                "adPlaylist start times = ${startTimes.toList()}"
        )

        // The player adapter is initialized even with an empty list, before the early return
        // below.
        adTracker.initialize(adsId, adBreaks)
        // With nothing left to play the state goes straight to Finished; onCompleted is not called
        // here, but onResume calls it when it finds Finished.
        if (adBreaks.isEmpty()) {
            Log.w("AdSDK", "$tag : вся реклама была пропущена до текущей позиции, нет рекламы")
            setState(State.Finished)
            return
        }

        // Every helper receives the same filtered list.
        adBreakRepository.setAdBreaks(adBreaks)
        adBreakManager.setAdBreaks(adBreaks)
        adLoader.setAdBreaks(adBreaks)
        analytics.setAdBreaks(adBreaks)
    }

    /**
     * The state is left as it is, so an AdPlaying snapshot survives for onResume. The adapter is
     * told whether an ad was mid-play, and public ad info is cleared.
     */
    fun onPause() {
        logDebug(tag, "deactivate")
        if (state == State.Finished || state == State.Released) {
            logError(tag, "onPause: попытка использования уже релизнутого лоадера")
            return
        }

        playbackTracker.pause()
        adTracker.onDeactivate(currentAd = state is State.AdPlaying)
        adStartController.deactivate()
        playingAdInfoOutput.value = null
    }

    /**
     * Unlike onPause, this runs in Finished too: the adapter is reactivated, then onCompleted is
     * invoked directly rather than posted. In AdPlaying, the saved ad info is republished and the
     * player resumes.
     */
    fun onResume(media3SystemApi: androidx.media3.exoplayer.source.ads.a_2.a_3) {
        val state = state
        val isActive = activeState.get()
        logDebug(tag, "activate, current state = $state, isActive = $isActive")
        if (state is State.Released) {
            logError(tag, "onResume: попытка использования уже релизнутого лоадера")
            return
        }

        adTracker.onActivate(media3SystemApi)
        if (state is State.Finished) {
            onCompleted()
            return
        }

        playbackTracker.resume()
        adStartController.activate()
        if (state is State.AdPlaying) {
            playingAdInfoOutput.value = state.adInfo
            player.play()
        }
    }

    /**
     * Repeated calls return at once. The state is set to Released first, so callbacks arriving
     * during teardown hit the terminal guards.
     */
    fun release() {
        Log.d("AdSDK", "$tag : release")
        if (state == State.Released) {
            return
        }

        setState(State.Released)
        adTracker.disable()
        activeState.set(false)

        adBreakRepository.clearData()
        adBreakManager.onRelease()
        adLoader.onRelease()

        // прекратить остлеживание контента
        playbackTracker.stop()

        // прекратить отслеживание старта
        adStartController.onRelease()
    }

    /**
     * Loader callbacks. In onAdBreakLoadFailed an errorCode of 0 takes the loaded path: the group
     * is recorded, the start controller is told it is preloaded, and playback starts if the engine
     * is waiting on exactly these indices. AdWaiting is a data class, so this is value equality.
     */
    private inner class AdLoaderApi : AdLoadManager.AdLoadListener {
        override fun onAdBreakLoadFailed(adBreakId: Int, adGroupIndex: Int, errorCode: Int) {
            if (state == State.Finished || state == State.Released) return

            if (errorCode == 0) {
                if (state == State.Finished || state == State.Released) return
                adBreakManager.onAdGroupLoaded(adBreakId, adGroupIndex)
                adStartController.onAdBreakPreloaded(adBreakId)

                if (state == State.AdWaiting(adBreakId, adGroupIndex)) {
                    // The non-null assertion throws if the repository has no data for these
                    // indices at this point.
                    val adData = adBreakRepository.getAdData(adBreakId, adGroupIndex)!!
                    startPlayback(adBreakId, adGroupIndex, adData)
                }
            } else {
                if (state == State.Finished || state == State.Released) return
                // On a load error the group is marked failed. Tracking stops with ErrorReason only
                // if the engine was waiting on it, and onCompleted is posted when no breaks
                // remain.
                adBreakManager.onAdGroupLoadFailed(adBreakId, adGroupIndex)
                if (state == State.AdWaiting(adBreakId, adGroupIndex)) {
                    adEventTrackerManager.stop(StopReason.ErrorReason)
                }
                if (adBreakManager.areAllAdsPlayed()) {
                    scope.launch(Dispatchers.Main) {
                        onCompleted()
                    }
                }
            }
        }

        override fun onAdLoaded(adBreakId: Int, adGroupIndex: Int) {
            if (state == State.Finished || state == State.Released) return

            adBreakManager.onAdLoaded(adBreakId, adGroupIndex)
        }

        override fun onAdGroupLoadStarted(adBreakId: Int) {
            if (state == State.Finished || state == State.Released) return

            adStartController.onAdBreakActive(adBreakId)
        }

        /**
         * On success only the start controller is notified. On error the whole group is finished,
         * and if that was the last one the engine moves to Finished and posts onCompleted.
         */
        override fun onAdGroupLoadFinish(adBreakId: Int, errorCode: Int) {
            if (state == State.Finished || state == State.Released) return

            if (errorCode == 0) {
                adStartController.onAdBreakLoadFinished(adBreakId)
            } else {
                Log.d("AdSDK", "$tag : skip groups due to error, areAllAdsFinished: ${adBreakManager.areAllAdsPlayed()}")
                adBreakManager.onAdGroupFinished(adBreakId)
                if (adBreakManager.areAllAdsPlayed()) {
                    setState(State.Finished)
                    scope.launch(Dispatchers.Main) {
                        onCompleted()
                    }
                }
            }
        }
    }

    /**
     * States of the ad logic; Finished and Released are the terminal ones checked by the guards.
     */
    private sealed class State {
        data object ContentPlaying : State()
        data class AdWaiting(val adGroupIndex: Int, val adIndexInAdGroup: Int) : State()

        // adInfo не участвует в сравнении состояний
        class AdPlaying(val adGroupIndex: Int, val adIndexInAdGroup: Int, val adInfo: PlayingAdInfo) : State() {
            /**
             * Equality and hashCode use only the indices, so AdPlaying(1, 0, a) equals
             * AdPlaying(1, 0, b) and both hash to 1 * 31 + 0 = 31.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as AdPlaying

                if (adGroupIndex != other.adGroupIndex) return false
                return adIndexInAdGroup == other.adIndexInAdGroup
            }

            override fun hashCode(): Int = adGroupIndex * 31 + adIndexInAdGroup

            override fun toString(): String = "AdPlaying[$adGroupIndex][$adIndexInAdGroup]"
        }

        data object Finished : State()
        data object Released : State()
    }
}
