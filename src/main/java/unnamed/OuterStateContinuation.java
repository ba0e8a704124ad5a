/*
 * Suspension state for OuterState.execute: resuming stores the result, sets the sign bit of label
 * and calls execute again with this object.
 */
package unnamed;

public final class OuterStateContinuation extends Continuation2 {
    Object L$0;
    Object L$1;

    final OuterState this$0;
    int label;
    Object result;

    public OuterStateContinuation(OuterState outer, Continuation2 completion) {
        super(completion);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.execute(this);
    }
}
