/*
 * Takes player-side signals and republishes them as flows. Ad break info and pending playback
 * state are StateFlows, one-shot SDK events form a SharedFlow, and the ad state is a StateFlow
 * that starts in the recognizing state. MRC codes and promo user actions are emitted in coroutines
 * on the injected dispatcher, while flag updates and pending info are set at once on the caller's
 * thread. The event buffer keeps five extra items and drops the oldest when full, so emit does not
 * suspend and slow collectors lose older events.
 */
package ru.renritec.adsdk.video.frontend

import events.AdSdkEvent
import events.AdState
import events.MrcEventFour
import events.MrcEventOne
import events.MrcEventThree
import events.MrcEventTwo
import events.PromoDismissedEvent
import events.PromoStateChangedEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import playback.AdBreakInfo
import playback.AdPlaybackState

class AdSdkFrontend(
    emitEventsDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    private val dispatcher: CoroutineDispatcher = emitEventsDispatcher
    /**
     * setPendingInfo keeps a state only up to this many milliseconds: a duration of 5000 is
     * stored, but 5001 is ignored.
     */
    private val pendingLimitMs = 5_000

    private val mutablePlayerState = MutableStateFlow<AdBreakInfo?>(null)
    val playerState: StateFlow<AdBreakInfo?> = mutablePlayerState.asStateFlow()

    private val mutablePendingInfo = MutableStateFlow<AdPlaybackState?>(null)
    val pendingInfo: StateFlow<AdPlaybackState?> = mutablePendingInfo.asStateFlow()

    private val mutableEvents = MutableSharedFlow<AdSdkEvent>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<AdSdkEvent> = mutableEvents.asSharedFlow()

    private val mutableAdState = MutableStateFlow<AdState>(AdState.RecognizingState)
    val adState: StateFlow<AdState> = mutableAdState.asStateFlow()

    /**
     * The SupervisorJob stops one failed emit coroutine from cancelling the other coroutines in
     * this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Collectors of pendingInfo then see null until setPendingInfo stores a new state.
     */
    fun clearPendingInfo() {
        mutablePendingInfo.value = null
    }

    /**
     * Codes 0 to 3 map to the four MRC events in order. Each call launches its own coroutine, so
     * on a multi-threaded dispatcher the order of events from back-to-back calls is not fixed.
     */
    fun onMrcEvent(event: Int) {
        scope.launch(dispatcher) {
            // Unknown event codes are ignored
            when (event) {
                0 -> mutableEvents.emit(MrcEventOne)
                1 -> mutableEvents.emit(MrcEventTwo)
                2 -> mutableEvents.emit(MrcEventThree)
                3 -> mutableEvents.emit(MrcEventFour)
            }
        }
    }

    /**
     * The check for 1 comes before the check for 0, so when both match, RecognizingState wins.
     * When neither matches, the current state is kept.
     */
    fun onAdStateFlags(flags: Int) {
        when {
            AdStateFlags.hasFlag(flags, 1) -> mutableAdState.value =
                AdState.RecognizingState

            AdStateFlags.hasFlag(flags, 0) -> mutableAdState.value =
                AdState.ErrorState

            else -> Unit
        }
    }

    /**
     * Promo changes and dismissals go into the same buffered event stream as the MRC events.
     */
    fun onUserEvent(event: PromoController) {
        scope.launch(dispatcher) {
            when (event) {
                is PromoController.PromoState ->
                    mutableEvents.emit(PromoStateChangedEvent(event.state))

                is PromoController.Dismissed ->
                    mutableEvents.emit(PromoDismissedEvent)
            }
        }
    }

    fun setPendingInfo(pendingInfo: AdPlaybackState) {
        if (pendingInfo.durationMs() <= pendingLimitMs) {
            mutablePendingInfo.value = pendingInfo
        }
    }
}
