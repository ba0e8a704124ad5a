/*
 * A two-argument suspend lambda that binds a constraint-tracking worker, a delegate, a constraints
 * tracker and a work spec, then forwards them to worker.d with itself as the continuation. create
 * ignores its value argument and copies the captured objects. The result of d, including a
 * suspension marker, is returned unchanged.
 */
package unnamed

import androidx.work.impl.workers.ConstraintTrackingWorker

class WorkConstraintsLambda(
    private val worker: ConstraintTrackingWorker,
    private val delegate: DelegateWorker,
    private val workConstraintsTracker: ListenHost,
    private val workSpec: WorkSpec,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), SuspendFunction2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        WorkConstraintsLambda(worker, delegate, workConstraintsTracker, workSpec, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as WorkConstraintsLambda).invokeSuspend(Unit)

    override fun invokeSuspend(p1: Any?): Any? {
        Results.throwOnFailure(p1)
        return worker.d(
            delegate,
            workConstraintsTracker,
            workSpec,
            this
        )
    }
}
