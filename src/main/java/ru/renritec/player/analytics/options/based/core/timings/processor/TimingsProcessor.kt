/*
 * Base for heartbeat emitters. Collecting the flow hands the option's count, and its start and
 * delay converted from seconds to milliseconds, to the subclass's emitHeartBeats. If the processor
 * is inactive when collection begins, the flow first suspends until its stored continuation is
 * resumed. Coroutine cancellation is rethrown as TimingsCancellationException carrying the stat.
 */
package ru.renritec.player.analytics.options.based.core.timings.processor

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.player.analytics.options.based.core.models.Stat

abstract class TimingsProcessor(private val stat: Stat) {
    abstract suspend fun emitHeartBeats(collector: FlowCollector<Stat>, count: Long, start: Long, delay: Long)

    fun getTimingsFlow(): Flow<Stat> = flow {
        // Checked once, only when collection starts.
        if (!active.get()) {
            awaitCancellation()
        }
        // Any missing field ends the flow without emitting, although the manager keeps options
        // with only one of them set.
        val count = stat.count ?: return@flow
        val start = stat.start ?: return@flow
        val delay = stat.delay ?: return@flow
        try {
            // For example start 5 and delay 10 arrive as 5000 and 10000 ms.
            emitHeartBeats(
                collector = this,
                count = count.toLong(),
                start = TimeUnit.SECONDS.toMillis(start.toLong()),
                delay = TimeUnit.SECONDS.toMillis(delay.toLong())
            )
        } catch (e: CancellationException) {
            throw TimingsCancellationException(stat)
        }
    }

    /**
     * Set while the flow is suspended and cleared by the manager after resuming.
     */
    internal var continuation: CancellableContinuation<Unit>? = null
    internal val active = AtomicBoolean(true)

    // Suspends until the continuation is resumed from outside.
    private suspend fun awaitCancellation(): Unit = suspendCancellableCoroutine { cont ->
        continuation = cont
        cont.invokeOnCancellation(ProcessorCancelHandler(this))
    }
}
