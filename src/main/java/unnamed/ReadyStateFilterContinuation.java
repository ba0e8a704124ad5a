/*
 * Holds the saved state for the suspending ReadyStateFilter.filter call: local values in the L$
 * and I$ slots, the resume label and the last result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class ReadyStateFilterContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int I$0;
    int label;
    Object result;
    final ReadyStateFilter this$0;

    public ReadyStateFilterContinuation(ReadyStateFilter filter, Continuation continuation) {
        super(continuation);
        this.this$0 = filter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit of label tells filter that this is a resumption rather than a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.filter(null, this);
    }
}
