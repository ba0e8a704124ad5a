/*
 * Holds the suspended state of PinnedVideoRepository.fetchPinnedVideo: saved ints, objects and
 * booleans, the resume label and the last result.
 */
package unnamed;

public final class DispatchContinuation extends Continuation2 {
    int I$0;
    int I$1;
    int I$2;
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    boolean Z$1;
    int label;
    Object result;
    final PinnedVideoRepository this$0;

    public DispatchContinuation(PinnedVideoRepository outer, Continuation2 continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label before calling fetchPinnedVideo again lets that method
        // tell a resumption from a fresh call; the other arguments are placeholders.
        this.label |= Integer.MIN_VALUE;
        Object obj = this.this$0.fetchPinnedVideo(0, this, null, false, false);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new ResultWrapper2(obj);
    }
}
