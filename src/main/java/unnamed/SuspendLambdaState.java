/*
 * Continuation for a suspending emit on PositiveFilterCollector. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls emit again with 0 and this object.
 */
package unnamed;

public final class SuspendLambdaState extends Continuation2 {

    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PositiveFilterCollector this$0;

    public SuspendLambdaState(PositiveFilterCollector collector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(0, this);
    }
}
