/*
 * Turns heartbeat stat options into a cold flow of repeated emissions, with the timing set by the
 * subclass through processTimings. The flow reads count, start and delay from the options,
 * converts seconds to milliseconds, and hands its collector to the subclass. pause only clears the
 * active flag. Subclasses check that flag and call suspendUntilResumed, and resume sets the flag
 * again and wakes the parked continuation.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

abstract class HeartBeatTimingsProcessor(option: RtOptionsStat) {

    protected val options: RtOptionsStat = option

    /**
     * Continuation of the coroutine parked by suspendUntilResumed; null when nothing is waiting.
     */
    private var pendingContinuation: Continuation<Unit>? = null
    protected val active = AtomicBoolean(true)

    protected abstract suspend fun processTimings(
        collector: FlowCollector<RtOptionsStat>,
        count: Long,
        startMs: Long,
        delayMs: Long
    )

    fun getTimingsFlow(): Flow<RtOptionsStat> = flow {
        // A flow collected while paused waits for resume before reading any options.
        if (!active.get()) {
            suspendUntilResumed()
        }
        try {
            // A missing count, start or delay ends the flow without emitting.
            val count = options.count ?: return@flow
            val startMs = options.start?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) } ?: return@flow
            val delayMs = options.delay?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) } ?: return@flow

            processTimings(this, count.toLong(), startMs, delayMs)
        } catch (ce: CancellationException) {
            // Report the options the heartbeat was running with when it got cancelled
            throw HeartBeatCancellationException(options)
        }
    }

    fun pause() {
        active.set(false)
    }

    fun resume() {
        active.set(true)
        // If nothing is parked, resume only sets the flag.
        pendingContinuation?.resume(Unit)
        pendingContinuation = null
    }

    protected fun clearContinuation() {
        pendingContinuation = null
    }

    protected suspend fun suspendUntilResumed() {
        suspendCancellableCoroutine<Unit> { cancellableContinuation ->
            pendingContinuation = cancellableContinuation
            cancellableContinuation.invokeOnCancellation {
                clearContinuation()
            }
        }
    }
}
