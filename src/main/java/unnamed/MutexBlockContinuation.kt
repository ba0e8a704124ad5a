/*
 * Runs a block while holding the shared holder's mutex. Before locking, it registers a ticket that
 * pairs the priority with the caller's Job. After the block returns or throws, the holder's
 * reference is cleared only if it still points at this ticket, and the mutex is unlocked last.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class MutexBlockContinuation(
    private val priority: MutatePriority,
    private val owner: PriorityMutexHolder,
    private val block: OneArgFunction,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private lateinit var scope: CoroutineScope

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val lambda = MutexBlockContinuation(priority, owner, block, completion)
        lambda.scope = value as CoroutineScope
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as MutexBlockContinuation).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any): Any {
        // The caller's context must contain a Job; the !! throws if it has none.
        val ticket = PriorityTicket(priority, scope.coroutineContext[Job]!!)
        owner.enqueue(ticket)
        val mutex = owner.mutex
        mutex.lock()
        try {
            try {
                return block.invoke(this)
            } finally {
                val ref = owner.holder
                while (true) {
                    // The loop exits as soon as the reference holds something other than this
                    // ticket, so a newer ticket is left in place.
                    if (ref.compareAndSet(ticket, null)) break
                    if (ref.get() !== ticket) break
                }
            }
        } finally {
            // This outer finally runs after the ticket cleanup, so the mutex is released whether
            // the block or the cleanup throws.
            mutex.unlock(null)
        }
    }
}
