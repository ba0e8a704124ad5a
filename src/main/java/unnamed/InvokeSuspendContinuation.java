/*
 * Resumes a suspended emit call on PredicateFlowCollector: each resumption stores the incoming
 * result, sets the top bit of label and re-enters emit with itself as the continuation, passing
 * null as the value.
 */
package unnamed;

import kotlin.coroutines.Continuation;
public final class InvokeSuspendContinuation extends Continuation2 {
    Object result;
    final PredicateFlowCollector this$0;
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;

    public InvokeSuspendContinuation(final PredicateFlowCollector owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
