/*
 * Saved state for a suspended DataLoader.load call. invokeSuspend stores the resumed value, sets
 * the sign bit of label and calls load again with this continuation. L$0 and L$1 keep load's
 * locals across suspension points.
 */
package unnamed;

public final class ResumeContinuation9 extends Continuation2 {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final DataLoader owner;

    public ResumeContinuation9(DataLoader owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The set sign bit tells load that it is resuming this continuation rather than starting a
        // new call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
