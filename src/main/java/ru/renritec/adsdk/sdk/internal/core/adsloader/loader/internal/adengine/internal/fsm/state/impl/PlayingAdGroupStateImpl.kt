/*
 * Runs one ad group as a playing state of the ad engine's state machine. It places the group's
 * VAST ads into a Media3 AdPlaybackState through AdPlaybackStateUpdater and reacts to player, UI
 * and control events. activate snapshots the ads already held by context.vastHolder and starts
 * three collectors on the main dispatcher. When no tracker was handed in, it also makes the first
 * loaded ad available and marks the ads before it as skipped. Later AdLoadedEvent and AdTransition
 * events fill the slots, start each ad, and mark it played or skipped. deactivate runs at most
 * once; if it runs before activate, activate only reports Transition.Finished.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import adgroup.AdGroupInfo
import android.app.Application
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import click.ClickHandler
import controlevent.ControlEvent
import controlevent.SkipAds
import engineevent.EngineEvent
import fsmcontext.AdGroupContext
import fsmstate.AdGroupState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import loadevent.AdLoadedEvent
import loaderevent.AdLoaderEvent
import playbackstate.logAdPlaybackState
import playbackstate.withSkippedAdGroupSafe
import playbackupdater.AdPlaybackStateUpdater
import playerevent.AdError
import playerevent.AdProgress
import playerevent.AdTransition
import playerevent.ContentTransition
import playerevent.PlayerAdEvent
import ru.renritec.adsdk.api.ui.model.MrcEvent
import ru.renritec.adsdk.sdk.internal.common.di.EventBusModule
import ru.renritec.adsdk.sdk.internal.common.di.MediaModule
import ru.renritec.adsdk.sdk.internal.common.di.RepositoryModule
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.AdEventReporter
import time.Millis
import tracker.AdStateTracker
import tracker.MediaTracker
import tracker.PlaybackTracker
import transition.Transition
import uiaction.AdClick
import uiaction.Collapse
import uiaction.Expand
import uiaction.MrcReached
import uiaction.SkipClick
import uiaction.UiAction
import uimodel.AdUiModel
import uistate.AdUiModelChanged
import vastad.VastAd

/**
 * A non-null initialTracker is reused and is neither attached nor used to seed the first ad in
 * activate. The transition callback is how this state tells the state machine that the group is
 * finished.
 */
internal class PlayingAdGroupStateImpl(
    parentLogTag: String,
    application: Application,
    private val videoId: String,
    private val player: Player,
    private val context: AdGroupContext,
    private val adGroupIndex: Int,
    private val adGroup: AdGroupInfo,
    initialAdPlaybackState: AdPlaybackState,
    updateAdPlaybackState: (AdPlaybackState) -> Unit,
    private val initialTracker: PlaybackTracker?,
    private val transition: (Transition) -> Unit,
) : AdGroupState.Playing {

    private val uiEventBus: EventBus = EventBusModule.uiEventBus
    /**
     * UI actions are read from the same bus that postEvent writes to; the safe cast drops every
     * event that is not a UiAction, including the posted AdUiModelChanged values.
     */
    private val uiEventFlow: Flow<UiAction> =
        EventBusModule.uiEventBus.events.mapNotNull { it as? UiAction }
    private val controlEventFlow: Flow<ControlEvent> =
        EventBusModule.controlEventBus.events.mapNotNull { it as? ControlEvent }

    /**
     * All three collectors use Main.immediate, so their handlers run on the main thread one after
     * another. The handlers share currentAdIndex and adSlots without locking.
     */
    private val playerEventsDispatcher = Dispatchers.Main.immediate
    private val uiEventsDispatcher = Dispatchers.Main.immediate
    private val controlEventsDispatcher = Dispatchers.Main.immediate
    private val mediaFileChooser = MediaModule.mediaFileChooser

    /**
     * For example, parent tag "Engine" and group index 2 give "Engine(P[2])"; activate also hands
     * this tag to the context in init.
     */
    private val logTag = "$parentLogTag(P[$adGroupIndex])"

    /**
     * SupervisorJob keeps one failing collector from cancelling the others; deactivate cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * The ClickHandler is created on first use. It is released after every finished ad and again
     * in deactivate, so a later click may create or reuse it through lazyTracker.value.
     */
    private val lazyTracker = lazy { ClickHandler(application, logTag) }
    private val adPlaybackStateUpdater = AdPlaybackStateUpdater(
        logTag,
        initialAdPlaybackState,
        adGroup,
        updateAdPlaybackState,
    )
    private val adStateTracker = AdStateTracker(logTag, player, context.eventBus)
    private val playbackTracker = initialTracker ?: PlaybackTracker(logTag, player, context.eventBus)
    private val mediaTracker = MediaTracker(logTag, player, context.eventBus)
    private val adEventReporter = AdEventReporter(
        logTag,
        context.analyticsHolder,
        player,
        application,
        RepositoryModule.adEventRepository,
        RepositoryModule.adErrorRepository,
    )

    /**
     * Index of the ad the UI and trackers refer to. activate sets it to the first loaded ad, and a
     * type 0 AdTransition sets it to the ad the player entered.
     */
    private var currentAdIndex = 0
    /**
     * One slot per ad in the group; null means no load result has arrived yet, otherwise the slot
     * holds VastAd.Loaded or VastAd.Failed.
     */
    private val adSlots = arrayOfNulls<VastAd>(adGroup.ads.size)
    /**
     * Cleared only by deactivate, which makes later deactivate calls no-ops and makes activate
     * finish at once.
     */
    private var active = true

    init {
        context.setLogTag(logTag)
    }

    /**
     * Only type 1 is handled. It reports the finish with code 2, stops tracking and clears the UI
     * model, then marks event.adIndex as a load error, resets the resume position and publishes
     * the new state.
     */
    override fun handleEvent(event: AdLoaderEvent) {
        when (event.type) {
            1 -> {
                adEventReporter.onAdFinished(2)
                resetTracking()
                val updated = adPlaybackStateUpdater.adPlaybackState
                    .withAdLoadErrorSafe(adPlaybackStateUpdater.adGroupIndex, event.adIndex)
                    .withAdResumePositionUs(0L)
                adPlaybackStateUpdater.adPlaybackState = updated
                adPlaybackStateUpdater.publish(updated)
                logAdPlaybackState(adPlaybackStateUpdater.adPlaybackState)
            }
        }
    }

    /**
     * A null model is posted whenever the ad UI should show no ad.
     */
    private fun postEvent(model: AdUiModel?) {
        uiEventBus.post(AdUiModelChanged(model))
    }

    private fun resetTracking() {
        mediaTracker.stop()
        adStateTracker.stopTracking()
        postEvent(null)
    }

    /**
     * The model takes its ad index from currentAdIndex, not from a parameter. Callers reach here
     * through startAd only when currentAdIndex already equals the ad's index.
     */
    private fun showAd(ad: VastAd.Loaded) {
        val adIndex = currentAdIndex
        val clickUrl = ad.clickUrl
        // A click button exists only with a click URL; a missing clickText falls back to a fixed
        // label, as a missing title does below.
        val clickButton = if (clickUrl != null) {
            AdUiModel.ClickButton(ad.clickText ?: "Перейти", clickUrl)
        } else {
            null
        }
        val info = ad.advertiserInfo
        val advertiserInfo = if (info != null) {
            AdUiModel.AdvertiserInfo(info.name, info.details)
        } else {
            null
        }
        postEvent(
            AdUiModel(
                videoId,
                adGroupIndex,
                adIndex,
                adGroup.ads.size,
                ad.title ?: "Реклама",
                clickButton,
                ad.skipOffset,
                ad.duration?.value,
                advertiserInfo,
            )
        )
    }

    /**
     * Collectors are cancelled before the trackers detach, so no handler runs against detached
     * trackers. The remaining ads of the group are then marked skipped and published. The holder
     * scopes are cancelled and the shared event bus is flagged released, which ends the whole
     * group context, not just this state.
     */
    override fun deactivate() {
        if (!active) {
            return
        }
        postEvent(null)
        active = false

        scope.coroutineContext.cancel()
        playbackTracker.detach()
        mediaTracker.stop()
        adStateTracker.detach()
        adPlaybackStateUpdater.adPlaybackState = adPlaybackStateUpdater.adPlaybackState
            .withSkippedAdGroupSafe(adPlaybackStateUpdater.adGroupIndex)
        adPlaybackStateUpdater.publish(adPlaybackStateUpdater.adPlaybackState)
        logAdPlaybackState(adPlaybackStateUpdater.adPlaybackState)
        adEventReporter.onAdFinished(4)
        lazyTracker.value.release()

        context.mediaHolder.scope.coroutineContext.cancel()
        context.vastHolder.scope.coroutineContext.cancel()
        context.analyticsHolder.scope.coroutineContext.cancel()
        context.eventBus.released = true
    }

    /**
     * A state that was deactivated before activation reports Finished straight away and starts
     * nothing.
     */
    override fun activate() {
        if (!active) {
            transition(Transition.Finished(adGroupIndex))
            return
        }
        val vastHolder = context.vastHolder
        // The holder is copied under its own lock to get a consistent snapshot. The second copy
        // takes adGroup.ads.size entries, so adCount must be at least the group size, or
        // System.arraycopy throws.
        val values = arrayOfNulls<VastAd>(vastHolder.adCount)
        synchronized(vastHolder) {
            System.arraycopy(vastHolder.ads, 0, values, 0, vastHolder.adCount)
        }
        System.arraycopy(values, 0, adSlots, 0, adGroup.ads.size)

        // Engine events come from the group's own bus, while UI and control events come from the
        // global buses in EventBusModule.
        scope.launch(playerEventsDispatcher) {
            context.eventBus.events
                .mapNotNull { it as? EngineEvent }
                .collect { event -> handleEngineEvent(event) }
        }
        scope.launch(uiEventsDispatcher) {
            uiEventFlow.collect { uiEvent -> handleUiEvent(uiEvent) }
        }
        scope.launch(controlEventsDispatcher) {
            controlEventFlow.collect { controlEvent -> handleControlEvent(controlEvent) }
        }

        // Only a tracker created here is attached; a passed-in tracker is assumed to be attached
        // already.
        if (initialTracker == null) {
            playbackTracker.attach()
        }
        context.start()
        if (initialTracker == null) {
            // Seeds the first loaded ad. Example: slots [Failed, null, Loaded] mark ads 0 and 1
            // skipped, give ad 2 its media item, set currentAdIndex to 2, publish once and return.
            // If no slot is loaded, nothing is published here, and a later AdLoadedEvent for ad 0
            // starts it.
            for (adIndex in adSlots.indices) {
                val adSlot = adSlots[adIndex]
                if (adSlot is VastAd.Loaded) {
                    currentAdIndex = adIndex
                    val adUrl = mediaFileChooser.choose(adSlot.mediaFiles)
                    var groupIndex: Int
                    var skippedIndex = 0
                    // Ads in front of the first loaded one are marked as skipped.
                    while (true) {
                        // groupIndex is read before the exit check, so it is assigned even when
                        // adIndex is 0 and the loop body never runs.
                        groupIndex = adPlaybackStateUpdater.adGroupIndex
                        if (skippedIndex >= adIndex) {
                            break
                        }
                        adPlaybackStateUpdater.adPlaybackState =
                            adPlaybackStateUpdater.adPlaybackState.withSkippedAd(groupIndex, skippedIndex)
                        skippedIndex++
                    }
                    val mediaItem = MediaItem.Builder().setUri(adUrl).build()
                    val updated = adPlaybackStateUpdater.adPlaybackState
                        .withAvailableAdMediaItem(groupIndex, adIndex, mediaItem)
                        .withAdResumePositionUs(0L)
                    adPlaybackStateUpdater.adPlaybackState = updated
                    logAdPlaybackState(updated)
                    adPlaybackStateUpdater.publish(adPlaybackStateUpdater.adPlaybackState)
                    return
                }
            }
        }
    }

    /**
     * The order is: show the UI, open the reporting session with the ad's tracking and impression
     * URLs, start state tracking, then give the updater the chosen media URI.
     */
    private fun startAd(adIndex: Int, ad: VastAd.Loaded) {
        showAd(ad)
        adEventReporter.onAdStarted(adIndex, ad.trackingEvents, ad.impressionUrls)
        adStateTracker.startTracking()
        adPlaybackStateUpdater.setAdUri(adIndex, mediaFileChooser.choose(ad.mediaFiles))
    }

    private fun handleEngineEvent(event: EngineEvent) {
        // A load result is always stored in its slot, but it only acts at once when it belongs to
        // the current ad. A non-loaded result clears tracking and skips that ad.
        if (event is AdLoadedEvent) {
            val adIndex = event.adIndex
            val ad = event.ad
            adSlots[adIndex] = ad
            if (currentAdIndex == adIndex) {
                if (ad is VastAd.Loaded) {
                    startAd(adIndex, ad)
                } else {
                    resetTracking()
                    adPlaybackStateUpdater.skipAd(adIndex)
                }
            }
        } else if (event is PlayerAdEvent) {
            when (event) {
                is AdTransition -> handleAdTransition(event)
                is ContentTransition -> {
                    // Only a type 1 content transition ends the group: the UI model is cleared and
                    // Finished is reported. Other types are ignored.
                    if (event.type == 1) {
                        postEvent(null)
                        transition(Transition.Finished(adGroupIndex))
                    }
                }
                is AdProgress -> handleAdProgress(event)
                is AdError -> {
                    // Player errors always apply to currentAdIndex, not to an index carried by the
                    // event.
                    adEventReporter.onAdFinished(3)
                    resetTracking()
                    adPlaybackStateUpdater.skipAd(currentAdIndex)
                }
            }
        }
    }

    private fun handleAdTransition(event: AdTransition) {
        val adIndex = event.adIndex
        // Type 0 makes event.adIndex current and starts it according to its slot. Type 1 reports
        // the end, with code 4 when interrupted and 0 otherwise, then marks the ad played. Other
        // types are ignored.
        when (event.type) {
            0 -> {
                currentAdIndex = adIndex
                val adSlot = adSlots[adIndex]
                if (adSlot is VastAd.Failed) {
                    resetTracking()
                    adPlaybackStateUpdater.skipAd(adIndex)
                } else if (adSlot is VastAd.Loaded) {
                    mediaTracker.start(adGroup.ads[currentAdIndex].config)
                    startAd(adIndex, adSlot)
                } else {
                    mediaTracker.start(adGroup.ads[currentAdIndex].config)
                    postEvent(null)
                }
            }

            1 -> {
                if (event.interrupted) {
                    adEventReporter.onAdFinished(4)
                } else {
                    adEventReporter.onAdFinished(0)
                }
                val updated = adPlaybackStateUpdater.adPlaybackState
                    .withPlayedAdSafe(adPlaybackStateUpdater.adGroupIndex, adIndex)
                    .withAdResumePositionUs(0L)
                adPlaybackStateUpdater.adPlaybackState = updated
                adPlaybackStateUpdater.publish(updated)
                logAdPlaybackState(adPlaybackStateUpdater.adPlaybackState)
                // Releasing here ends click handling for the finished ad before tracking is reset.
                lazyTracker.value.release()
                resetTracking()
            }
        }
    }

    /**
     * The resume position is updated and published on every progress event, even when the position
     * or duration is invalid.
     */
    private fun handleAdProgress(event: AdProgress) {
        val durationMs = event.durationMs
        val positionMs = event.positionMs
        // Position in milliseconds becomes microseconds: 1500 ms gives 1,500,000 µs.
        val updated = adPlaybackStateUpdater.adPlaybackState.withAdResumePositionUs(1000 * positionMs)
        adPlaybackStateUpdater.adPlaybackState = updated
        adPlaybackStateUpdater.publish(updated)
        if (positionMs >= 0L && durationMs > 0L) {
            // Tracking needs a non-negative position, a positive duration and an open reporting
            // session; without a session, progress only moves the resume position.
            val session = adEventReporter.session ?: return
            val quartileTracker = session.quartileTracker
            if (!session.started) {
                // First progress of the ad: impression, start and quartile marks.
                session.started = true
                session.track("Impression")
                session.track("start")
                val volumeListener = session.volumeListener
                val listenedPlayer = volumeListener.player
                listenedPlayer.addListener(volumeListener)
                volumeListener.onVolumeChanged(listenedPlayer.volume, true)
                val playerListener = session.playerListener
                playerListener.player.addListener(playerListener)
                // Integer division sets the marks. For example, a 30000 ms ad gives 7500, 15000
                // and 22500 ms; a 10 ms ad gives 2, 4 and 6 ms.
                val quarter = durationMs / 4
                val half = quarter + quarter
                quartileTracker.firstQuartile = Millis(quarter)
                quartileTracker.midpoint = Millis(half)
                quartileTracker.thirdQuartile = Millis(half + quarter)
            }
            // Each mark fires once and is then nulled. A jump past several marks fires all of
            // them, in order, within one progress event.
            val firstQuartile = quartileTracker.firstQuartile
            if (firstQuartile != null && positionMs >= firstQuartile.value) {
                quartileTracker.track("firstQuartile")
                quartileTracker.firstQuartile = null
            }
            val midpoint = quartileTracker.midpoint
            if (midpoint != null && positionMs >= midpoint.value) {
                quartileTracker.track("midpoint")
                quartileTracker.midpoint = null
            }
            val thirdQuartile = quartileTracker.thirdQuartile
            if (thirdQuartile != null && positionMs >= thirdQuartile.value) {
                quartileTracker.track("thirdQuartile")
                quartileTracker.thirdQuartile = null
            }
        }
    }

    private fun handleUiEvent(event: UiAction) {
        when (event) {
            is SkipClick -> {
                adEventReporter.onAdFinished(1)
                adPlaybackStateUpdater.skipAd(currentAdIndex)
            }

            is AdClick -> {
                // A click does nothing unless the current slot is a loaded ad with a click URL.
                // Tracking is sent before the URL is opened.
                val clickUrl = (adSlots[currentAdIndex] as? VastAd.Loaded)?.clickUrl
                if (clickUrl != null) {
                    adEventReporter.session?.track("ClickTracking")
                    lazyTracker.value.openUrl(clickUrl, event.source)
                }
            }

            is Expand -> adEventReporter.session?.track("playerExpand")

            is Collapse -> adEventReporter.session?.track("playerCollapse")

            is MrcReached -> {
                // The when covers all four MrcEvent values, so every MRC action produces exactly
                // one tracking name.
                val mrcEvent = event.mrcEvent
                adEventReporter.session?.track(
                    when (mrcEvent) {
                        MrcEvent.PERC_50_SEC_1 -> "mrc_imp_ad_50_1_sec"
                        MrcEvent.PERC_50_SEC_2 -> "mrc_imp_ad_50_2_sec"
                        MrcEvent.PERC_100_SEC_1 -> "mrc_imp_ad_100_1_sec"
                        MrcEvent.PERC_100_SEC_2 -> "mrc_imp_ad_100_2_sec"
                    }
                )
            }
        }
    }

    private fun handleControlEvent(event: ControlEvent) = when (event) {
        is SkipAds -> {
            adEventReporter.onAdFinished(1)
            adPlaybackStateUpdater.adPlaybackState = adPlaybackStateUpdater.adPlaybackState
                .withSkippedAdGroupSafe(adPlaybackStateUpdater.adGroupIndex)
            adPlaybackStateUpdater.publish(adPlaybackStateUpdater.adPlaybackState)
            logAdPlaybackState(adPlaybackStateUpdater.adPlaybackState)
        }
    }

    override fun toString() = "(PlayingAdGroupState[$adGroupIndex])"
}

// Only ads that are not yet played, skipped or failed change their state.
private fun AdPlaybackState.withAdLoadErrorSafe(adGroupIndex: Int, adIndexInAdGroup: Int): AdPlaybackState {
    val state = getAdGroup(adGroupIndex).states[adIndexInAdGroup]
    return if (state == AdPlaybackState.AD_STATE_UNAVAILABLE || state == AdPlaybackState.AD_STATE_AVAILABLE) {
        withAdLoadError(adGroupIndex, adIndexInAdGroup)
    } else {
        this
    }
}

/**
 * Same rule as above for the played mark. An ad already skipped or errored, for example by a skip
 * click just before its end transition, keeps that state instead of becoming played.
 */
private fun AdPlaybackState.withPlayedAdSafe(adGroupIndex: Int, adIndexInAdGroup: Int): AdPlaybackState {
    val state = getAdGroup(adGroupIndex).states[adIndexInAdGroup]
    return if (state == AdPlaybackState.AD_STATE_UNAVAILABLE || state == AdPlaybackState.AD_STATE_AVAILABLE) {
        withPlayedAd(adGroupIndex, adIndexInAdGroup)
    } else {
        this
    }
}
