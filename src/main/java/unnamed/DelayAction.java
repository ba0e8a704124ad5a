/*
 * Acts as the continuation of ProgressNotifier.notifyProgressListener2: invokeSuspend stores the
 * resumed result, sets label's sign bit and re-enters that method with itself as the continuation.
 */
package unnamed;

public final class DelayAction extends Continuation2 {
    final ProgressNotifier outer;
    int label;
    Object spilled;
    Object result;

    public DelayAction(ProgressNotifier progressNotifier, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = progressNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.outer.notifyProgressListener2(null, this);
    }
}
