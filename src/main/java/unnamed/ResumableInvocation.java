/*
 * Suspension state for ContinuationFilter.collect: its fields keep collect's locals between
 * suspensions, and invokeSuspend re-enters collect with this object.
 */
package unnamed;

public final class ResumableInvocation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final ContinuationFilter this$0;

    public ResumableInvocation(ContinuationFilter continuationFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = continuationFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells collect it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
