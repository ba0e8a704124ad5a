/*
 * Periodically drains a shared buffer into a producer channel as batches. Each period, the loop
 * waits, then copies and clears the buffer while holding the mutex. It sends the copy only after
 * unlocking, so writers that use the same mutex are not blocked while the send suspends. An empty
 * buffer produces no send. The loop never ends by itself; it stops only through cancellation or a
 * failing send.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

internal class PeriodicFlushContinuation(
    private val period: Long,
    private val mutex: Mutex,
    private val producer: ProducerScope<List<Any>>,
    private val buffer: MutableList<Any>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return PeriodicFlushContinuation(period, mutex, producer, buffer, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as PeriodicFlushContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // label is set on the first run, so a repeated invokeSuspend returns Unit without starting
        // a second loop.
        if (label != 0) return Unit
        label = 1
        return (suspend { flushLoop() }).startCoroutineUninterceptedOrReturn(this)
    }

    private suspend fun flushLoop(): Unit {
        while (true) {
            delay(period)
            mutex.lock()
            var items: List<Any>? = null
            try {
                if (buffer.isNotEmpty()) {
                    // A copy is taken because the buffer is cleared here and may be refilled once
                    // the lock is released.
                    items = buffer.toList()
                    buffer.clear()
                }
            } finally {
                mutex.unlock(null)
            }
            if (items != null) {
                producer.send(items)
            }
        }
    }
}
