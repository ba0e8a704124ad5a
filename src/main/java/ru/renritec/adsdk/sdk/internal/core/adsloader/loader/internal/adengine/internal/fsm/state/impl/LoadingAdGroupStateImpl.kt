/*
 * Runs the loading phase of one ad group. Construction bundles a private event bus, a sequential
 * VAST loader, a VAST holder fed only AdWillStartEvent items and an analytics holder fed only
 * AdEvent items into one session. activate starts the session and listens on its bus; the first
 * content-playing event hands the session on by group type, while ended playback emits Next.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdEvent
import adgroup.AdGroup
import adgroupevent.AdGroupStateEvent
import adgroupsession.AdGroupSession
import adgroupstate.AdGroupState
import adplayback.validate
import adplayback.withGroupAdCount
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import ru.renritec.adsdk.sdk.internal.common.event.Event as BusEvent
import contentevent.ContentStateEvent
import contentplayback.ContentPlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import playerevent.PlaybackEnded
import ru.renritec.adsdk.sdk.internal.common.di.SdkDependencies
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics.AdGroupAnalyticsHolder
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics.AdAnalyticsRepository
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader.AdGroupVastSequentialLoader
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.vast.AdGroupVastHolder

internal class LoadingAdGroupStateImpl(
    parentLogTag: String,
    private val player: Player,
    private val groupIndex: Int,
    private val positionThreshold: Long,
    private val adGroup: AdGroup,
    private val transition: (event: AdGroupStateEvent) -> Unit,
    videoAdPlaybackState: AdPlaybackState,
    private val updateAdPlaybackState: (AdPlaybackState) -> Unit,
) : AdGroupState {

    /**
     * Cancelling this main-thread scope stops the bus collection launched by activate.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Non-null while this state owns the session; cleared on a Play or Delayed handover, so
     * deactivate releases only a session never passed on.
     */
    private var session: AdGroupSession?
    private var adPlaybackState = videoAdPlaybackState

    init {
        // Parent tag "Engine" and group 2 give "Engine(L[2])".
        val logTag = "$parentLogTag(L[$groupIndex])"
        val eventBus = EventBus<BusEvent>(Dispatchers.Main.immediate)
        val loader = AdGroupVastSequentialLoader(
            adGroup = adGroup,
            eventBus = eventBus,
            Dispatchers.Default,
        )
        val adBreaks = adGroup.adBreaks

        val start = AdGroupVastHolder(
            slotsSize = adBreaks.size,
            rxApiFlow = RxApiFlow(eventBus.events),
            eventBus = eventBus,
            Dispatchers.Main.immediate,
        )
        val analytics = AdGroupAnalyticsHolder(
            adBreaks = adBreaks,
            eventBusRxApiFlow = AdEventRxApiFlow(eventBus.events),
            adAnalyticsRepository = AdAnalyticsRepository(SdkDependencies.adConfigHolder.value.playerAnalyticsProvider),
            Dispatchers.Main.immediate,
        )
        session = AdGroupSession(groupIndex, eventBus, loader, start, analytics)
            .apply { setLogTag(logTag) }

        // Type 0 groups get the ad break count at once, e.g. three breaks give withGroupAdCount(0,
        // 3), then the playback state is validated and pushed.
        if (adGroup.type == 0) {
            adPlaybackState = adPlaybackState.withGroupAdCount(0, adBreaks.size)
            adPlaybackState.validate()
            updateAdPlaybackState(adPlaybackState)
        }
    }

    override fun activate() {
        val activeSession = session
        // Without a session, or with the loader at its last ad break, the state skips straight to
        // Next.
        if (activeSession == null) {
            transitionToNext()
            return
        }

        val loader = activeSession.loader
        if (loader.isLastAdBreak()) {
            transitionToNext()
            return
        }

        // Launched before the session is activated, so on the main thread Main.immediate
        // subscribes before the session emits.
        scope.launch {
            activeSession
                .eventBus
                .events
                .collect(ActivateAdEventFilter(ActivateStateCollector(this@LoadingAdGroupStateImpl)))
        }

        activeSession.activate()
    }

    // Hands the session over once content playback starts, or moves on when playback ends.
    internal fun onAdEvent(event: AdEvent) {
        if (event is ContentStateEvent) {
            if (event.playbackState is ContentPlaybackState.Playing) {
                // Ends the collection this call runs in, so only the first content-playing event
                // is handled.
                scope.coroutineContext.cancel()
                val session = this.session
                if (session == null) {
                    transitionToNext()
                    return
                }

                // The session is detached up front; the Wait and negative-time branches restore it
                // since no handover happens there.
                val currPos = player.contentPosition
                this.session = null
                when (adGroup.type) {
                    0 -> {
                        transition(AdGroupStateEvent.Play(session, 0))
                    }

                    1 -> {
                        // Time 30000 at position 12000 gives Play with 18000; at position 35000 it
                        // is -5000 and Next follows.
                        val adPlayTime = adGroup.time - currPos
                        if (adPlayTime < 0) {
                            this.session = session
                            transitionToNext()
                        } else {
                            transition(AdGroupStateEvent.Play(session, adPlayTime))
                        }
                    }

                    2 -> {
                        // With threshold 10000, position 4000 keeps the session and waits;
                        // position 15000 hands it to Delayed with 10000.
                        if (currPos < positionThreshold) {
                            this.session = session
                            transition(AdGroupStateEvent.Wait)
                        } else {
                            transition(AdGroupStateEvent.Delayed(session, positionThreshold))
                        }
                    }
                }
            }
        } else if (event is PlaybackEnded) {
            // Ended playback skips the group without handing over the session.
            transitionToNext()
        }
    }

    private fun transitionToNext() {
        // Type 0 groups apply i(0) and repeat the validate-and-push steps of init before Next.
        if (adGroup.type == 0) {
            adPlaybackState = adPlaybackState.i(0)
            adPlaybackState.validate()
            updateAdPlaybackState(adPlaybackState)
        }
        transition(AdGroupStateEvent.Next(groupIndex))
    }

    override fun deactivate() {
        // Stops any bus collection; the session is released only if it was never handed on.
        scope.coroutineContext.cancel()
        session?.release()
    }

    override fun toString(): String {
        return "(LoadingAdGroupState[$groupIndex])"
    }
}
