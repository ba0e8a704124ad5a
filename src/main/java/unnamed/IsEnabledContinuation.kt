/*
 * Coroutine body that maps a FlagHolder2 to the opposite of its disabled flag, so it returns true
 * when the holder is not disabled. It finishes in one step without suspending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class IsEnabledContinuation(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    private var first: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val flagHolder = first as FlagHolder2?

        return when (label) {
            0 -> {
                result.getOrThrow()
                // A null holder throws a NullPointerException here.
                !flagHolder!!.disabled
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {

        // The new instance always has arity 2, whatever arity built this one, and keeps the
        // argument in first for invokeSuspend.
        return IsEnabledContinuation(
            2,
            completion as Continuation<Any?>
        ).also { it.first = value }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlagHolder2?, p2 as Continuation<Any?>) as IsEnabledContinuation).invokeSuspend(Result.success(Unit))
    }

}
