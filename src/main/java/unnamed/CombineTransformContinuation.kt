/*
 * Runs one step of a combine-style transform as a resumable state machine. invoke builds a fresh
 * instance holding the collector and the array of latest values. invokeSuspend then passes the
 * first two array entries to transform and emits its result to the collector. The label field
 * records progress, so a resume after transform suspends continues at the emit, and a resume after
 * the emit suspends just returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CombineTransformContinuation(
    private val transform: Function3<Any?, Any?, Continuation<Any?>, Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(3, completion), Function3<FlowCollector2, Array<Any?>, Continuation<Any?>, Any?> {

    var `L$1`: Any? = null
    /**
     * L$2 keeps the collector across the transform suspension, because L$0 and L$1 are cleared
     * before transform runs.
     */
    var `L$2`: Any? = null
    /**
     * 0 means not started, 1 means waiting on transform and 2 means waiting on emit; any other
     * value throws.
     */
    private var label = 0
    private var `L$0`: Any? = null

    override fun invoke(p1: FlowCollector2, p2: Array<Any?>, p3: Continuation<Any?>): Any? {
        // A new instance per call keeps each call's collector and values apart from this instance,
        // which only carries transform.
        val continuation = CombineTransformContinuation(transform, p3)
        continuation.`L$0` = p1
        continuation.`L$1` = p2
        return continuation.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        var collector = `L$0` as FlowCollector2?
        val values = `L$1` as Array<Any?>?
        val value: Any?
        when (label) {
            0 -> {
                // Only indices 0 and 1 are read, so the array must hold at least two entries; a
                // null array fails the !! check.
                val first = values!![0]
                val second = values[1]
                `L$0` = null
                `L$1` = null
                `L$2` = collector
                label = 1
                // Passing this as the continuation means a suspended transform later re-enters
                // invokeSuspend with label 1 and its value in result.
                value = transform.invoke(first, second, this)
                if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> {
                // The collector comes back from L$2 because L$0 was cleared before suspending.
                collector = `L$2` as FlowCollector2?
                value = result.getOrThrow()
            }
            2 -> {
                return Unit
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        `L$0` = null
        `L$1` = null
        `L$2` = null
        label = 2
        if (collector!!.emit(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}
