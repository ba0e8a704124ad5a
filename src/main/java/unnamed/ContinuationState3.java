/*
 * Resumable state for EnvironmentResolver.resolveEnvironment: on resume it stores the incoming
 * value in result, sets the top bit of label and calls resolveEnvironment again with itself.
 */
package unnamed;

public final class ContinuationState3 extends Continuation2 {
    Object L0;
    Object L1;
    Object L2;
    final EnvironmentResolver owner;
    int label;
    Object result;

    public ContinuationState3(EnvironmentResolver environmentResolver, Continuation2 tw) {
        super(tw);
        this.owner = environmentResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveEnvironment(this);
    }
}
