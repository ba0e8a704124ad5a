/*
 * A three-argument suspend lambda that ignores its first two arguments and completes with Unit.
 * invoke builds a fresh instance bound to the given continuation, runs it, and returns Unit
 * whatever the result. invokeSuspend only rethrows a failed result.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class NoopSuspendLambda(arity: Int, completion: Continuation<Any?>?) :
        SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val completion = p3 as Continuation<Any?>
        val lambda = NoopSuspendLambda(3, completion)
        val unit = Unit
        lambda.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        p1.getOrThrow()
        return Unit
    }
}
