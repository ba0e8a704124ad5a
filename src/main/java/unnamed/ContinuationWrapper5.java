/*
 * Holds the suspension state that GatedFlowCollector.emit keeps between suspension points: the
 * resumed result, a label and saved locals.
 */
package unnamed;

public final class ContinuationWrapper5 extends Continuation2 {
    Object result;
    int label;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    int savedInt;
    Object savedObject3;
    final GatedFlowCollector outer;
    
    public ContinuationWrapper5(GatedFlowCollector outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering emit, so emit can tell a resumption from a
        // fresh call.
        label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
