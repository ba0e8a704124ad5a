/*
 * Continuation frame for ValueCollector.emit. On resume it stores the result, sets the sign bit of
 * label and calls emit again, passing itself.
 */
package unnamed;

public final class DelegatingSuspendContinuation extends Continuation2 {
    int label;
    final ValueCollector this$0;
    Object result;
    Object L$0;

    public DelegatingSuspendContinuation(ValueCollector valueCollector, Continuation2 continuation) {
        super(continuation);
        this$0 = valueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
