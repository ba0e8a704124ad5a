/*
 * A suspend-state object for PinnedVideoRepository.fetchAndStoreResource. Its fields keep local
 * values across suspension points, and label records where to resume.
 */
package unnamed;

public final class PipelineContinuation extends Continuation2 {
    boolean flag0;
    Object obj0;
    Object obj1;
    int label;
    Object result;
    int i0;
    boolean flag1;
    boolean flag2;
    final PinnedVideoRepository owner;

    public PipelineContinuation(final PinnedVideoRepository owner, final Continuation2 tw) {
        super(tw);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks this call as a resume before control returns to the
        // repository method with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAndStoreResource(null, false, false, 0, false, this);
    }
}
