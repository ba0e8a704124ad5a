/*
 * When run, reads the tracking tag, obtains the listener instance and takes the string form of the
 * work spec, then returns Unit. invoke discards that result and also returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation

class WorkSpecLogContinuation(
    private val workSpec: WorkSpec,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        return WorkSpecLogContinuation(workSpec, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p1, p2 as Continuation<Any?>) as WorkSpecLogContinuation).invokeSuspend(Unit)
        return Unit
    }

    override suspend fun invokeSuspend(result: Any): Any {
        val id = ConstraintTracking.tag
        val af = ActionBarAnimListener.getInstance()
        // toString runs on every invocation.
        val spec = workSpec.toString()

        return Unit
    }
}
