/*
 * Resumes StateLoader.load: invokeSuspend stores the resumed value, sets the sign bit of label and
 * calls load again with this object.
 */
package unnamed;

public final class StateContinuation extends Continuation2 {
    Object L$0;
    Object result;
    final StateLoader this$0;
    int label;

    public StateContinuation(StateLoader loader, Continuation2 completion) {
        super(completion);
        this.this$0 = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(this);
    }
}
