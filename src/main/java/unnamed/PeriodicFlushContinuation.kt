package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class PeriodicFlushContinuation(
    private val period: Long,
    private val mutex: Mutex,
    private val producer: ProducerScope<List<Any>>,
    private val buffer: MutableList<Any>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return PeriodicFlushContinuation(period, mutex, producer, buffer, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<Any?>) as PeriodicFlushContinuation).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override suspend fun invokeSuspend(result: Any): Any {
        // This loops until the coroutine is cancelled. The first flush happens one full period
        // after start.
        while (true) {
            delay(period)
            mutex.lock()
            var items: List<Any>? = null
            try {
                if (buffer.isNotEmpty()) {
                    // The buffer is copied and cleared under the lock, so `send` runs outside it
                    // and a slow consumer doesn't block writers.
                    items = buffer.toList()
                    buffer.clear()
                }
            } finally {
                mutex.unlock(null)
            }
            // An empty buffer sends nothing rather than an empty list.
            if (items != null) {
                producer.send(items)
            }
        }
    }
}
