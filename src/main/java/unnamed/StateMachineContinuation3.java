/*
 * Holds the suspended state of NetworkMonitor2.measureHealth. invokeSuspend records the resumed
 * result, sets the high bit of label and calls measureHealth again with 0 and itself.
 */
package unnamed;

public final class StateMachineContinuation3 extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    boolean Z$0;
    int label;
    Object result;
    final NetworkMonitor2 this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.measureHealth(0, this);
    }

    public StateMachineContinuation3(NetworkMonitor2 networkMonitor2, Continuation2 continuation) {
        super(continuation);
        this.this$0 = networkMonitor2;
    }
}
