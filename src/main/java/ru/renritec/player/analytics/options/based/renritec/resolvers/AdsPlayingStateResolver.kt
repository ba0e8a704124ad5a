/*
 * Detects when ads start and stop by polling the player once per second on the main dispatcher,
 * then reports each change through the start or finish callback with a position type. The position
 * comes from flags that the caller sets through onVideoStarted and onVideoFinished.
 * callbacksCounter records a start that has no matching finish, so onVideoFinished can send the
 * missing finish. Call initialize with the player first.
 */
package ru.renritec.player.analytics.options.based.renritec.resolvers

import androidx.media3.common.C
import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import ru.renritec.player.analytics.options.based.renritec.models.AdsPositionType

internal class AdsPlayingStateResolver(
    private val scope: CoroutineScope,
    private val onAdPlayingStart: (AdsPositionType) -> Unit,
    val onAdPlayingFinished: (AdsPositionType) -> Unit,
) {

    private var tickerJob: Job? = null
    val isVideoStarted = AtomicBoolean(false)
    val isVideoFinished = AtomicBoolean(false)
    val callbacksCounter = AtomicInteger(0)
    val isPlayingAdState = AtomicBoolean(false)

    fun initialize(player: Player) {
        // Cancels any earlier poll, so a repeated initialize leaves this object with one running
        // ticker.
        tickerJob?.cancel()
        tickerJob = tickerFlow(INTERVAL_MS_EXOPLAYER_RECOMMENDED.milliseconds)
            .filter {
                isProgressConditionsSatisfied(player)
            }
            .onEach {
                val isPlayingAd = player.isPlayingAd
                val wasPlayingAd = isPlayingAdState.get()
                // A callback fires only when the state differs from the last one seen. For
                // example, false then true fires a start and raises the counter to 1.
                if (wasPlayingAd != isPlayingAd) {
                    if (wasPlayingAd) {
                        onAdPlayingFinished(resolveAdPositionType())
                        callbacksCounter.decrementAndGet()
                    } else {
                        onAdPlayingStart(resolveAdPositionType())
                        callbacksCounter.incrementAndGet()
                    }
                    isPlayingAdState.set(isPlayingAd)
                }
            }
            .flowOn(Dispatchers.Main.immediate)
            .launchIn(scope)
    }

    fun onVideoStarted() {
        isVideoStarted.set(true)
        isVideoFinished.set(false)
    }

    fun onVideoFinished() {
        isVideoStarted.set(false)
        isVideoFinished.set(true)
        // Clearing the state means a poll that still sees an ad playing treats it as a new start.
        // Any pending finish is sent by the next line.
        isPlayingAdState.set(false)
        invokeFinishedCallbackIfNeeded()
    }

    fun invokeFinishedCallbackIfNeeded() {
        // Sends at most one finish for any nonzero counter, then resets the counter to 0.
        if (callbacksCounter.get() != CALLBACKS_EMPTY_STATE) {
            callbacksCounter.set(CALLBACKS_EMPTY_STATE)
            onAdPlayingFinished(resolveAdPositionType())
        }
    }

    fun isProgressConditionsSatisfied(player: Player): Boolean {
        return !player.isCurrentMediaItemLive &&
                player.isPlaying &&
                player.duration != C.TIME_UNSET
    }

    fun resolveAdPositionType(): AdsPositionType {
        val isStarted = isVideoStarted.get()
        val isFinished = isVideoFinished.get()

        // The branches are checked in order, so "not started" gives Preroll even when the finished
        // flag is set, which is the state onVideoFinished leaves.
        return when {
            !isStarted -> AdsPositionType.Preroll
            isStarted && isFinished -> AdsPositionType.Postroll
            else -> AdsPositionType.Midroll
        }
    }

    fun tickerFlow(
        period: Duration,
        initialDelay: Duration = Duration.ZERO
    ): Flow<Unit> = flow {
        // With the default zero delay the first tick is immediate. The loop ends when the
        // collecting coroutine is cancelled, for example by tickerJob.cancel().
        delay(initialDelay)
        while (currentCoroutineContext().isActive) {
            emit(Unit)
            delay(period)
        }
    }

    companion object {
        private const val INTERVAL_MS_EXOPLAYER_RECOMMENDED = 1000
        private const val CALLBACKS_EMPTY_STATE = 0
    }
}
