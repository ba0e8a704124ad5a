/*
 * Runs repository recovery as a suspend function over a flow collector and a throwable, the shape
 * of a flow error handler; invoke starts a fresh instance whose invokeSuspend walks a two-state
 * label machine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorRecoveryCoroutine(
    private val repository: RemoteRepository,
    completion: Continuation<*>?,
) : SuspendLambda(3, completion as Continuation<Any?>?),
    Function3<FlowCollector<Unit>, Throwable, Continuation<Unit>, Any?> {
    private var label = 0

    /**
     * Neither p1 nor p2 is read; p3 becomes the completion that receives the final result.
     */
    override operator fun invoke(p1: FlowCollector<Unit>, p2: Throwable, p3: Continuation<Unit>): Any? =
        ErrorRecoveryCoroutine(repository, p3).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                // Label becomes 1 first, so when recover resumes this object the next pass only
                // checks its result.
                if ((repository::recover).startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                result.getOrThrow()
            }

            else -> error(message = "call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
