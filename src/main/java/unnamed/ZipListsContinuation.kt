/*
 * Three-argument coroutine body that pairs two lists into an EventParam and returns it in one step
 * without suspending.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ZipListsContinuation(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    var first: Any? = null
    var second: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val first = this.first as List<*>?
        val second = this.second as List<*>?
        return when (label) {
            0 -> {
                result.getOrThrow()

                // The first argument goes in first and the second in second, in the same order
                // invoke received them.
                EventParam(
                    first,
                    second
                )
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Each invoke builds a new instance and passes both lists to it through fields; null lists
        // reach EventParam unchanged.
        val create = ZipListsContinuation(3, p3 as Continuation<Any?>?)
        create.first = p1 as List<*>?
        create.second = p2 as List<*>?
        return create.invokeSuspend(Result.success(Unit))
    }
}
