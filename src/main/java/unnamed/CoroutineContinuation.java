/*
 * Continuation that, on resume, stores the result, sets the top bit of label, re-enters
 * DelayHelper2.await with itself and reports COROUTINE_SUSPENDED.
 */
package unnamed;

public final class CoroutineContinuation extends Continuation2 {
    Object result;

    int I$0;
    int label;

    public CoroutineContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label = this.label | 0x80000000;
        DelayHelper2.await(this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
