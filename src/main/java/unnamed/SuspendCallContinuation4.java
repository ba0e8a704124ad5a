/*
 * Coroutine continuation for WatchNextRepository.process that saves the resumed result and calls
 * process again with itself.
 */
package unnamed;

public final class SuspendCallContinuation4 extends Continuation2
{
    Object state0;
    int label;
    Object result;
    final WatchNextRepository watchNextRepository;
    
    public SuspendCallContinuation4(final WatchNextRepository watchNextRepository, final Continuation2 continuation) {
        super(continuation);
        this.watchNextRepository = watchNextRepository;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so process continues from its saved
        // state rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return this.watchNextRepository.process(null, this);
    }
}
