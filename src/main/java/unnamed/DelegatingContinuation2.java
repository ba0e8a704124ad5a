/*
 * Continuation state object for SessionController4.ensurePendingState. It stores the value the
 * suspended call resumes with, then re-enters that method with itself so the method can pick up
 * its saved label and L$0.
 */
package unnamed;

public final class DelegatingContinuation2 extends Continuation2 {
    Object L$0;
    int label;
    Object result;
    final SessionController4 this$0;

    public DelegatingContinuation2(SessionController4 sessionController4, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = sessionController4;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensurePendingState(this);
    }
}
