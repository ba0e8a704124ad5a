/*
 * Resume frame for Timeline.t: it stores the result, sets the top bit of label so t sees a
 * resumption, and calls t with itself.
 */
package unnamed;

public final class TContinuation extends Continuation2 {
    Object L$0;
    int label;
    Object result;
    final Timeline this$0;

    public TContinuation(Timeline timeline, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = timeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.t(this);
    }
}
