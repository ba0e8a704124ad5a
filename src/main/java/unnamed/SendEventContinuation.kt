/*
 * Coroutine body that holds outer.mutex while it reports time, size and host for the current
 * session to NativeStats.reporter. Locking may suspend, and state 1 then takes the mutex back from
 * the lock field and goes on. A report is made only when a session exists, no earlier report has
 * failed, and both numbers are at least -1. The mutex is released on every path after it has been
 * acquired.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons

import kotlinx.coroutines.CoroutineScope
internal class SendEventContinuation(
    private val outer: ImageLoaderHost,
    private val time: Long,
    private val size: Long,
    private val host: String?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    private var lock: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val self = this
        val sample = result
        val mutex: MutexLock
        when (label) {
            0 -> {
                sample.getOrThrow()
                val held = self.outer.mutex
                // The mutex goes into a field before locking because a suspended lock resumes in
                // state 1, where the locals are gone.
                self.lock = held
                self.label = 1
                if (held.lock(self) === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                mutex = held
            }
            1 -> {
                mutex = self.lock as MutexLock
                sample.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val record = self.outer.session
            if (record != null) {
                // toInt keeps only the low 32 bits. For example, 4294967296 becomes 0, and some
                // large values turn negative before the -1 check.
                val totalDpFromPixels = self.time.toInt()
                val size = self.size
                val host = self.host
                try {
                    if (!NativeStats.failed) {
                        // Values below -1 skip the report without setting the failed flag.
                        if (totalDpFromPixels >= -1 && size >= -1L) {
                            val reporter = NativeStats.reporter
                            if (reporter != null) {
                                reporter.report(
                                    record.handle,
                                    3.toByte(),
                                    totalDpFromPixels,
                                    size,
                                    host ?: ""
                                )
                            }
                        } else {
                            LogConfig.enabled
                        }
                    }
                } catch (e: Throwable) {
                    // Stop reporting after the first failure
                    NativeStats.failed = true
                    e.message
                    LogConfig.enabled
                }
            }
        } finally {
            // The unlock sits in finally so the mutex is released even when reading the session
            // throws.
            mutex.unlock(null)
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val sendEventContinuation =
            SendEventContinuation(
                outer,
                time,
                size,
                host,
                completion as Continuation<Any?>
            )
        return sendEventContinuation
    }

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<Any?>) as SendEventContinuation).invokeSuspend(Result.success(Unit))
    }
}
