/*
 * Coroutine body that tests whether a Stage value is anything other than Stage.START and returns
 * that Boolean in one step without suspending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class IsNotStartContinuation(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    private var first: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val impulse = first as Stage?
        val suspendResult = result

        return when (label) {
            0 -> {
                suspendResult.getOrThrow()
                // Null counts as not START, so a null stage gives true. Stage.START gives false,
                // and every other stage gives true.
                impulse != Stage.START
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine"
            )
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val isNotStartContinuation = IsNotStartContinuation(
            2,
            completion as Continuation<Any?>
        )
        // The argument is kept in first so invokeSuspend can read it. Instances made here always
        // have arity 2.
        isNotStartContinuation.first = value
        return isNotStartContinuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Stage?, p2 as Continuation<Any?>) as IsNotStartContinuation).invokeSuspend(Result.success(Unit))
}
