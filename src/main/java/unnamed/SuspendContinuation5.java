/*
 * Holds the suspended state of ObserverHub.emitTo. invokeSuspend records the result, sets the high
 * bit of label and calls emitTo again with null and itself.
 */
package unnamed;

public final class SuspendContinuation5 extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ObserverHub this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ObserverHub.emitTo(this.this$0, null, this);
    }

    public SuspendContinuation5(ObserverHub observerHub, CoroutineContinuation continuation) {
        super(continuation);
        this.this$0 = observerHub;
    }
}
