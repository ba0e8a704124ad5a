package ru.renritec.player.analytics.options.based.core.timings.processor

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * The endless timing processor the interval stat handler factories hand their [TimingsManager]
 * for a stat whose count is 0 (written from those factories' calls): the first heartbeat after
 * the stat's start, then one every delay until the collection is cancelled. While the manager has
 * the processor paused, it waits after a heartbeat until it is resumed.
 */
class StatTimingProcessor(private val option: Stat) : TimingsProcessor(option) {

    override suspend fun emitHeartBeats(collector: FlowCollector<Stat>, count: Long, start: Long, delay: Long) {
        var wait = start
        while (coroutineContext.isActive) {
            delay(wait)
            collector.emit(option)
            awaitActive()
            wait = delay
        }
    }
}

/** Parks until the timings manager resumes this processor; returns at once while it is active. */
internal suspend fun TimingsProcessor.awaitActive() {
    if (active.get()) return
    suspendCancellableCoroutine<Unit> { cont ->
        continuation = cont
        cont.invokeOnCancellation(ProcessorCancelHandler(this))
        if (active.get()) {
            continuation = null
            cont.resumeWith(Result.success(Unit))
        }
    }
}
