/*
 * Runs one ad-engine state that waits for a post-roll to begin on a given ad group. Construction
 * attaches the session and writes the group's ad count into the playback state. activate then
 * collects capture events from the session bus and control events from the shared control bus,
 * starts the session and a PostRollSession, and starts a ticker that polls the content position. A
 * status 0 capture event hands the session and the PostRollSession to the next state through
 * StartPostRoll; status 1, a missing session or a position below thresholdMs skips the group
 * instead. deactivate detaches, stops and cancels whatever this state still owns.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import adgroup.AdGroup
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import ru.renritec.adsdk.sdk.internal.common.event.Event as BusEvent
import capture.CaptureEvent
import control.ControlEvent
import control.User
import fsmstate.AdEngineState
import kotlin.NoWhenBranchMatchedException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import playbackstate.AdPlaybackStateUtils
import postroll.PostRollSession
import ru.renritec.adsdk.sdk.internal.common.clazz.base.PlaybackClock
import ru.renritec.adsdk.sdk.internal.common.di.EventBusHolder
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import session.AdGroupSession
import stateevent.AdGroupStateEvent
import timing.RemainingTime
import uievent.PostRollEvent

/**
 * The constructor already has side effects: it attaches the session and pushes an updated
 * AdPlaybackState before activate is ever called.
 */
class AwaitPostRollStateImpl(
    parentLogTag: String,
    private val thresholdMs: Long,
    private val player: Player,
    baseContextDTO: AdGroupSession,
    adGroup: AdGroup,
    private val adGroupIndex: Int,
    private val initialAdPlaybackState: AdPlaybackState,
    private val updateAdPlaybackState: (AdPlaybackState) -> Unit,
    private val uiEventBusTx: EventBus,
    private val transition: (AdGroupStateEvent) -> Unit,
) : AdEngineState.AdState {

    /**
     * Narrows the shared control bus to ControlEvent values only, so StateEventCollector never
     * sees other bus events.
     */
    private val controlEventBusRx = ControlEventEventBusRx(EventBusHolder.controlEventBus.flow)
    private val playerEventsDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate
    private val controlEventsDispatcher: MainCoroutineDispatcher = Dispatchers.Main.immediate

    private val logTag = "$parentLogTag(WP[$adGroupIndex])"
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other; deactivate cancels
     * both through this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Maps adGroup.type to the mode value passed to every AdPlaybackStateUtils call: type 2 gives
     * 1, any other type gives 0.
     */
    private val adGroupMode: Int = if (adGroup.type == 2) 1 else 0
    private val ticker = PlaybackTicker()

    /**
     * Non-null only while this state owns the session; it is cleared on hand-off so deactivate no
     * longer detaches it.
     */
    private var runningContext: AdGroupSession?
    private var contentPlayback: PostRollSession? = null
    /**
     * Written by the ticker and read by StateEventCollector; null counts as unlimited time, so
     * user events are ignored.
     */
    private var remainingTime: RemainingTime? = null

    init {
        baseContextDTO.attach(logTag)
        runningContext = baseContextDTO
        val next = AdPlaybackStateUtils.withAdCount(
            initialAdPlaybackState,
            adGroupMode,
            adGroup.ads.size,
        )
        updateAdPlaybackState(next)
    }

    /**
     * Always builds from initialAdPlaybackState, so the ad count written in init is replaced by a
     * skipped group.
     */
    fun emitAdStateAndTransition() {
        updateAdPlaybackState(
            AdPlaybackStateUtils.skipAdGroup(
                initialAdPlaybackState,
                adGroupMode,
            )
        )
        transition(AdGroupStateEvent.Skip(adGroupIndex))
    }

    override fun deactivate() {
        runningContext?.detach()
        ticker.stop()
        contentPlayback?.release()
        scope.coroutineContext.cancel()
    }

    override fun activate() {
        // If the session was already handed off, activating again only skips the group.
        val dto = runningContext
        if (dto == null) {
            emitAdStateAndTransition()
        } else {
            // Both collectors are launched before dto.start() and session.start(), so they are
            // subscribed before either session begins emitting when activate runs on the main
            // thread.
            scope.launch(playerEventsDispatcher) {
                dto.eventBus.flow.collect(
                    CaptureEventFilter(downstream = SessionEventCollector(impl = this@AwaitPostRollStateImpl))
                )
            }
            scope.launch(controlEventsDispatcher) {
                controlEventBusRx.collect(StateEventCollector(impl = this@AwaitPostRollStateImpl))
            }
            dto.start()
            val session = PostRollSession(
                logTag,
                player,
                dto.eventBus,
            )
            session.start()
            contentPlayback = session
            ticker.start()
        }
    }

    private inner class PlaybackTicker : PlaybackClock(
        250,
        Dispatchers.Main,
    ) {
        /**
         * Read once, when the ticker is created with this state; later duration changes are not
         * seen.
         */
        private val durationMs = player.contentDuration

        override fun onTick() {
            val position = player.contentPosition
            // Duration 30000 and position 29400 give 600; positions past the duration clamp to 0.
            val remaining = max(0L, durationMs - position)
            // Position fell below the threshold: skip the ad group and leave this state
            if (position < thresholdMs) {
                updateAdPlaybackState(
                    AdPlaybackStateUtils.skipAdGroup(
                        initialAdPlaybackState,
                        adGroupMode,
                    )
                )
                transition(AdGroupStateEvent.ReturnToContent)
                remainingTime = null
            } else {
                // Keeps the latest value for StateEventCollector and posts the same remaining time
                // to the UI bus on each tick.
                remainingTime = RemainingTime(remaining)
                uiEventBusTx.post(PostRollEvent(RemainingTime(remaining)))
            }
        }

        override fun onTimeout() {
            // On timeout, the stored time is cleared and the UI receives a null remaining time.
            remainingTime = null
            uiEventBusTx.post(PostRollEvent(null))
        }

        override fun onPause() = Unit
    }

    private class StateEventCollector(
        private val impl: AwaitPostRollStateImpl,
    ) : FlowCollector<ControlEvent> {
        override suspend fun emit(value: ControlEvent) {
            // Example: 800 ms left triggers ControlEventNearEnd, while 1500 ms or an unset value
            // does nothing.
            val remaining = impl.remainingTime
            when (value) {
                is User -> {
                    // Only reacts when at most a second of content is left
                    val leftMs = remaining?.ms ?: Long.MAX_VALUE
                    if (leftMs <= 1_000L) {
                        impl.transition(AdGroupStateEvent.ControlEventNearEnd)
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    private class CaptureEventFilter(
        private val downstream: FlowCollector<CaptureEvent>,
    ) : FlowCollector<BusEvent> {
        /**
         * Drops every bus event that is not a CaptureEvent.
         */
        override suspend fun emit(value: BusEvent) {
            when (value) {
                is CaptureEvent -> downstream.emit(value)
            }
        }
    }

    private class ControlEventEventBusRx(
        private val sharedFlow: SharedFlow<BusEvent>,
    ) : Flow<ControlEvent> {
        /**
         * Collection lasts until the collecting coroutine is cancelled, which happens in
         * deactivate.
         */
        override suspend fun collect(collector: FlowCollector<ControlEvent>) {
            sharedFlow.collect(ControlEventFilter(downstream = collector))
        }

        private class ControlEventFilter(
            private val downstream: FlowCollector<ControlEvent>,
        ) : FlowCollector<BusEvent> {
            override suspend fun emit(value: BusEvent) {
                when (value) {
                    is ControlEvent -> downstream.emit(value)
                }
            }
        }
    }

    private class SessionEventCollector(
        private val impl: AwaitPostRollStateImpl,
    ) : FlowCollector<CaptureEvent> {
        override suspend fun emit(value: CaptureEvent) {
            // Status values other than 0 and 1 are ignored.
            when (value.status) {
                0 -> {
                    val dto = impl.runningContext
                    if (dto == null) {
                        impl.emitAdStateAndTransition()
                    } else {
                        // Both fields are cleared before the transition, so a later deactivate
                        // does not detach or release what StartPostRoll now carries.
                        impl.runningContext = null
                        val session = impl.contentPlayback
                        // When the session exists but the PostRollSession does not, the group is
                        // skipped; the session field stays null.
                        if (session == null) {
                            impl.emitAdStateAndTransition()
                        } else {
                            impl.contentPlayback = null
                            impl.transition(
                                AdGroupStateEvent.StartPostRoll(
                                    dto,
                                    session,
                                )
                            )
                        }
                    }
                }

                1 -> {
                    impl.emitAdStateAndTransition()
                }
            }
        }
    }
}
