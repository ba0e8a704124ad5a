/*
 * Keeps the paused state of a DataCollectorHost.collectWithState call: label is the resume point,
 * L$0 and L$1 hold saved values, and invokeSuspend re-enters collectWithState with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class SuspendCallContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final DataCollectorHost this$0;

    public SuspendCallContinuation(DataCollectorHost dataCollectorHost, Continuation continuation) {
        super(continuation);
        this.this$0 = dataCollectorHost;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is OR-ed in, so label's lower bits stay unchanged on every resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectWithState(null, null, this);
    }
}
