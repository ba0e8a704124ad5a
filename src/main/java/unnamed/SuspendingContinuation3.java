/*
 * Suspension state for SuspendingWorker.doWork; resuming stores the result, sets the sign bit of
 * label, and calls doWork again with a null first argument and this object.
 */
package unnamed;

public final class SuspendingContinuation3 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final SuspendingWorker this$0;

    public SuspendingContinuation3(SuspendingWorker suspendingWorker, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = suspendingWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(null, this);
    }
}
