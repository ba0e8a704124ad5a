/*
 * Keeps DelegatingFetcher.fetch's locals across suspension in the L$ and I$ slots, with label
 * marking where it resumes.
 */
package unnamed;

public final class SuspendContinuation18 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final DelegatingFetcher this$0;

    public SuspendContinuation18(DelegatingFetcher delegatingFetcher, ResumeCallback continuation) {
        super(continuation);
        this.this$0 = delegatingFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells fetch it is being resumed with this object, not called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, this);
    }
}
