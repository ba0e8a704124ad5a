/*
 * Continuation object that resumes NetworkInfoProvider.fetchBalance, storing the resumed result
 * and label for it to read.
 */
package unnamed;

public final class SuspendContinuation10 extends Continuation2 {
    int label;
    Object result;
    final NetworkInfoProvider networkInfoProvider;

    public SuspendContinuation10(NetworkInfoProvider provider, Continuation2 completion) {
        super(completion);
        this.networkInfoProvider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and leaves the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.networkInfoProvider.fetchBalance(this);
    }
}
