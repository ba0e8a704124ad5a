/*
 * A three-argument suspend lambda that takes a collector and an array of lists, concatenates the
 * lists in array order into one list and emits it. For example, [[1,2],[],[3]] is emitted as
 * [1,2,3]. invoke builds a fresh instance for each call, and invokeSuspend runs the whole body in
 * one step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ListFlattenLambda(arity: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion as Continuation<Any?>?), Function3<Any?, Any?, Any?, Any?> {

    private var `L$0`: FlowCollector2? = null
    internal var `L$1`: Array<Any?>? = null

    /**
     * The first two arguments are stored on the new instance, not on this one.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val collector = p1 as FlowCollector2
        val arrays = p2 as Array<Any?>
        val completion = p3 as Continuation<*>
        val lambda = ListFlattenLambda(3, completion)
        lambda.`L$0` = collector
        lambda.`L$1` = arrays
        return lambda.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        p1.getOrThrow()
        // The fields are cleared before emitting, so a resume after a suspended emit sees null
        // here and finishes with Unit.
        if (`L$0` == null) return Unit
        val collector = `L$0` as FlowCollector2
        val lists = `L$1` as Array<List<Any?>>
        val merged = ArrayList<Any?>()
        for (list in lists) {
            merged.addAll(list as Iterable<Any?>)
        }
        `L$0` = null
        `L$1` = null
        // A suspended emit passes the suspension marker up; otherwise the lambda completes with
        // Unit.
        val result = (suspend { collector.emit(merged) }).startCoroutineUninterceptedOrReturn(this)
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }
}
