/*
 * Resumes a suspended SuspendFunctionHost.perform call. invokeSuspend stores the result, sets the
 * sign bit of label to mark a resumption, then calls perform again with false and this object.
 */
package unnamed;

public final class DelegatingContinuation3 extends Continuation2 {
    boolean Z$0;
    int label;
    Object result;
    final SuspendFunctionHost this$0;

    public DelegatingContinuation3(SuspendFunctionHost suspendFunctionHost, Continuation2 continuation) {
        super(continuation);
        this.this$0 = suspendFunctionHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.perform(false, this);
    }
}
