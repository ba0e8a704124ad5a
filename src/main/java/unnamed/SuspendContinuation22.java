/*
 * Resumption frame for the owner's suspending collect: invokeSuspend stores the result, sets the
 * sign bit of label, and calls collect again with this frame.
 */
package unnamed;

public final class SuspendContinuation22 extends Continuation2 {

    int label;
    Object result;
    Object spilled;
    final DelegatingCollector2 owner;

    public SuspendContinuation22(DelegatingCollector2 outer, ContinuationHandle completion) {
        super(completion);
        this.owner = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
