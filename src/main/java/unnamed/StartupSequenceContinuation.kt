/*
 * Runs four steps for the owner in strict order. withContext awaits each step before the next one
 * starts, so every step sees the finished effects of the steps before it. If a step throws, the
 * remaining steps do not run, and the exception reaches the caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupSequenceContinuation(
    private val owner: DelayAction,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return StartupSequenceContinuation(owner, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as StartupSequenceContinuation).invokeSuspend(Unit)
    }

    override suspend fun invokeSuspend(result: Any): Any {
        // Steps alternate between the IO dispatcher and the main thread.
        withContext(Dispatchers.IO, ClearVideoProgressCoroutine(owner, null))
        withContext(Dispatchers.Main.immediate, ProgressSyncContinuation(owner, null))
        withContext(Dispatchers.IO, ItemSyncCoroutine(owner, null))
        withContext(Dispatchers.Main.immediate, FinalUiStepContinuation(owner, null))
        return Unit
    }
}
