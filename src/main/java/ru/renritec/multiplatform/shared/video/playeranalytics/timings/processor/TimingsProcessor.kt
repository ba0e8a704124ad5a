/*
 * Builds a cold flow of timed PlayerStat events for a single item. When collected, the flow first
 * waits until the item is allowed. It then reads count, start and delay from the item, converts
 * start and delay from seconds to milliseconds, and hands them to the subclass's processTimings.
 * Both isResumed and option are lateinit and must be set before collection starts. While waiting,
 * the collector's continuation is stored in the public continuation field; nothing here resumes
 * it.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Processor для events with timings.
 */
abstract class TimingsProcessor {

    var continuation: Continuation<Unit>? = null

    /**
     * Флаг, указывающий на то, что данный итем разрешен к обработке.
     */
    lateinit var isResumed: AtomicBoolean

    /**
     * Item.
     */
    lateinit var option: PlayerStat

    /**
     * Публичная функция получения потока событий с таймингами
     */
    fun getTimingsFlow(): Flow<PlayerStat> = flow {
        // The flag is checked only once: if it is already true, the flow does not wait at all.
        if (isResumed.get().not()) {
            suspendUntilResumed()
        }

        try {
            // If count, start or delay is null, the flow ends without events or error; for
            // example, start 5 and delay 10 become 5000 and 10000 ms.
            val count = option.count ?: return@flow
            val unit = TimeUnit.SECONDS
            val start = option.start ?: return@flow
            val delay = option.delay ?: return@flow
            processTimings(
                count = count.toLong(),
                initialDelay = unit.toMillis(start.toLong()),
                delayBetweenEvent = unit.toMillis(delay.toLong())
            )
        } catch (e: CancellationException) {
            // Only cancellation during processTimings is wrapped here; cancellation while waiting
            // in suspendUntilResumed is outside this try and propagates unchanged.
            throw TimingsCancellationException(option)
        }
    }

    /**
     * Функция обработки событий
     */
    abstract suspend fun FlowCollector<PlayerStat>.processTimings(
        count: Long,
        initialDelay: Long,
        delayBetweenEvent: Long
    )

    suspend fun suspendUntilResumed(): Unit = suspendCancellableCoroutine {
        continuation = it

        // Drops the stored continuation when the waiting coroutine is cancelled, so the field no
        // longer refers to it.
        it.invokeOnCancellation {
            continuation = null
        }
    }
}
