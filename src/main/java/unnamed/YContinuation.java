/*
 * Resume state for a suspended CoroutineLauncher.await call. invokeSuspend stores the result, sets
 * the top bit of label and calls await again with itself.
 */
package unnamed;

public final class YContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;

    public YContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineLauncher.await(null, this);
    }
}
