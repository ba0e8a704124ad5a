/*
 * Holds the suspended state of LimitedFlowCollector.emit; resuming stores the result and calls
 * emit again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class ChipContinuation extends Continuation2 {
    Object L$0;
    int label;
    Object result;
    final LimitedFlowCollector outer;

    public ChipContinuation(LimitedFlowCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label tells emit that this is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
