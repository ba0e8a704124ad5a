/*
 * Three-argument coroutine body that receives a FlowCollector2 and an array of values and emits
 * one value. That value is the first one not equal to DefaultStateValue, or DefaultStateValue
 * itself when there is none. Emitting may suspend, and state 1 then finishes with Unit on resume.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons

internal class ResolveFirstContinuation(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    private var first: Any? = null
    var second: Any? = null

    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector2?
        val values = p2 as Array<Any?>?
        val resolveFirstContinuation =
            ResolveFirstContinuation(3, p3 as Continuation<Any?>?)
        // Each invoke builds a new instance and passes the collector and the array to it through
        // fields, since invokeSuspend takes no arguments.
        resolveFirstContinuation.first = collector
        resolveFirstContinuation.second = values
        return resolveFirstContinuation.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var value: StateValue? = null
        when (label) {
            0 -> {
                result.getOrThrow()

                val flowCollector = first as FlowCollector2
                val data = second as Array<StateValue>
                val fallback: StateValue = DefaultStateValue
                // First value that differs from the default, otherwise the default
                for (element in data) {
                    // Example: [Default, A, B] emits A, while [Default, Default] or an empty array
                    // emits Default.
                    if (element != fallback) {
                        value = element
                        break
                    }
                }
                val element = value ?: fallback

                // Set before emit so that a resume after suspension lands in state 1.
                label = 1
                val emitted = flowCollector.emit(element, this)
                if (emitted === CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return emitted
                }
            }
            1 -> {
                result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
