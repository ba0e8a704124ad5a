/*
 * Continuation bound to an AnalyticsEventTracker2. Resuming stores the result, sets label's top
 * bit, and calls sendEvent on that tracker again with a null argument and itself.
 */
package unnamed;

public final class ResumableTwoArgCall extends Continuation2 {

    final AnalyticsEventTracker2 outer;

    Object result;

    int label;

    Object arg0;

    Object arg1;

    public ResumableTwoArgCall(AnalyticsEventTracker2 outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return outer.sendEvent(null, this);
    }
}
