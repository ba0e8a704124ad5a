/*
 * Keeps the state of one suspended call to FilterTrueFlow.emit: the saved fields hold its locals
 * across a suspension, and label holds the resume point.
 */
package unnamed;

public final class SuspendingCallContinuation2 extends Continuation2 {
    int savedInt;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    int label;
    Object result;
    final FilterTrueFlow flow;

    public SuspendingCallContinuation2(FilterTrueFlow filterTrueFlow, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.flow = filterTrueFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells emit that it is being resumed with this continuation and
        // should not create a new one.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
