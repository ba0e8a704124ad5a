/*
 * Suspension frame for the collector's emit: the saved fields keep emit's locals across a
 * suspension, and label records where emit should continue.
 */
package unnamed;

public final class StepContinuation extends Continuation2 {
    final NullFilteringCollector this$0;
    int savedInt;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    int label;
    Object result;

    public StepContinuation(NullFilteringCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit that this frame is being resumed, so emit continues from label
        // with the stored result instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
