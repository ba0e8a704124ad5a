/*
 * Coroutine continuation for FeedPager.onError, with two saved state slots, that stores the
 * resumed result and calls onError again with itself.
 */
package unnamed;

public final class SuspendInvokeContinuation4 extends Continuation2
{
    Object state0;
    Object state1;
    int label;
    Object result;
    final FeedPager feedPager;
    
    public SuspendInvokeContinuation4(final FeedPager feedPager, final Continuation2 continuation) {
        super(continuation);
        this.feedPager = feedPager;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit of label tells onError it is resuming, not starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.feedPager.onError(null, null, this);
    }
}
