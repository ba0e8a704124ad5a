/*
 * Suspension state for DownstreamCollector.emit. The numbered fields keep emit's locals, and label
 * keeps its resume point across a suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class SuspendingContinuation7 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final DownstreamCollector this$0;

    public SuspendingContinuation7(DownstreamCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells emit that it is being resumed with this
        // continuation. emit is then re-entered with a null value.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
