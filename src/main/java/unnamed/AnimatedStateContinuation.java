/*
 * Resume state for a suspended runTransition call: on resume it saves the delivered result, sets
 * the top bit of label, and calls runTransition again with itself.
 */
package unnamed;

public final class AnimatedStateContinuation extends Continuation2 {
    Object result;
    int label;
    final AnimatedStateController owner;

    public AnimatedStateContinuation(AnimatedStateController animatedStateController, Continuation2 continuation) {
        super(continuation);
        this.owner = animatedStateController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runTransition(this);
    }
}
