/*
 * Keeps the suspended state of FilteringCollector6.emit across resumptions in four object slots,
 * an int and a label.
 */
package unnamed;

public final class SuspendRetryState extends Continuation2 {
    Object result;
    final FilteringCollector6 owner;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    int savedInt;
    int label;

    public SuspendRetryState(FilteringCollector6 filteringCollector6, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = filteringCollector6;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume the result is stored and the sign bit of label is set, then emit is called
        // again with a null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
