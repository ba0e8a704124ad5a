/*
 * Holds the suspended state of ConditionalFlowCollector3.collect: the resume label, the last
 * result, and one int and four object slots.
 */
package unnamed;

public final class FlowContinuation4 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ConditionalFlowCollector3 this$0;

    public FlowContinuation4(ConditionalFlowCollector3 collector, CoroutineContinuation completion) {
        super(completion);
        this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before collect is re-entered with this continuation.
        label |= 0x80000000;
        return this$0.collect(null, this);
    }
}
