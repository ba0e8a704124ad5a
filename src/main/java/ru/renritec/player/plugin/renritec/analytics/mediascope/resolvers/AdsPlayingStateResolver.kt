/*
 * Polls the player once per second from init and reports each change of its ad state through the
 * start and finish callbacks. Each callback gets a position taken from the video flags at the
 * moment it fires. onVideoStarted and onVideoFinished set those flags. onVideoFinished also
 * reports a finish when a reported start has no matching finish.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers

import androidx.media3.common.C
import androidx.media3.common.Player
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.renritec.multiplatform.core.utils.coroutines.timer.tickerFlow
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.AdsPositionType

/**
 * Определяет показывается ли реклама в данный момент.
 * Раз в секунду опрашивает плеер и сообщает о начале и завершении рекламы с её позицией:
 * Preroll - видео ещё не началось,
 * Postroll - видео началось и завершилось,
 * Midroll - остальные случаи.
 */
class AdsPlayingStateResolver(
    @JvmField val scope: CoroutineScope,
    @JvmField val onAdPlayingStart: (AdsPositionType) -> Unit,
    @JvmField val onAdPlayingFinished: (AdsPositionType) -> Unit,
) {

    /**
     * Job of the polling loop. init cancels the previous one, so calling init again leaves one
     * loop per resolver.
     */
    @JvmField
    var tickerJob: Job? = null

    @JvmField
    val isVideoStarted = AtomicBoolean(false)
    @JvmField
    val isVideoFinished = AtomicBoolean(false)

    /**
     * Reported starts minus reported finishes. Nonzero means an ad start is still open.
     */
    @JvmField
    val callbacksCounter = AtomicInteger(0)

    /**
     * Ad state seen on the last qualifying tick. A callback fires only when the player's
     * isPlayingAd differs from it.
     */
    @JvmField
    val isPlayingAdState = AtomicBoolean(false)

    fun init(player: Player) {
        tickerJob?.cancel()

        // Ticks that fail the conditions are skipped, so an ad ending while paused is reported on
        // the first tick after playback resumes.
        tickerJob = tickerFlow(1000.toDuration(DurationUnit.MILLISECONDS))
            .filter { isProgressConditionsSatisfied(player) }
            .onEach {
                val isPlayingAd = player.isPlayingAd
                val wasPlayingAd = isPlayingAdState.get()

                if (wasPlayingAd != isPlayingAd) {
                    if (wasPlayingAd) {
                        // The position is resolved when the finish is seen, not when the ad
                        // started. For example, a start reported as Preroll is followed by a
                        // Midroll finish if onVideoStarted ran before the tick that saw the ad
                        // end.
                        onAdPlayingFinished(resolveAdPositionType())
                        callbacksCounter.decrementAndGet()
                    } else {
                        onAdPlayingStart(resolveAdPositionType())
                        callbacksCounter.incrementAndGet()
                    }
                    isPlayingAdState.set(isPlayingAd)
                }
            }
            .launchIn(scope)
    }

    fun onVideoStarted() {
        isVideoStarted.set(true)
        isVideoFinished.set(false)
    }

    fun onVideoFinished() {
        isVideoStarted.set(false)
        isVideoFinished.set(true)

        // Resetting the state lets the next tick report a new start if the player is still on an
        // ad.
        isPlayingAdState.set(false)
        invokeFinishedCallbackIfNeeded()
    }

    fun invokeFinishedCallbackIfNeeded() {
        // For example, a start was counted, giving 1, and no finish was seen, so one finish is
        // sent and the count returns to 0.
        if (callbacksCounter.get() != 0) {
            callbacksCounter.set(0)
            onAdPlayingFinished(resolveAdPositionType())
        }
    }

    fun isProgressConditionsSatisfied(player: Player) = !player.isCurrentMediaItemLive &&
            player.isPlaying &&
            player.duration != C.TIME_UNSET

    /**
     * Preroll is checked first, so it wins whenever the video is not marked as started, whatever
     * the finished flag holds.
     */
    fun resolveAdPositionType() =
        if (!isVideoStarted.get()) {
            AdsPositionType.Preroll
        } else if (isVideoStarted.get() && isVideoFinished.get()) {
            AdsPositionType.Postroll
        } else {
            AdsPositionType.Midroll
        }

    companion object
}
