/*
 * Stores the resumed result and sets label's sign bit, then re-enters outer.send with this
 * continuation and null as the first argument.
 */
package unnamed;

public final class SuspendContinuation7 extends Continuation2 {
    Object firstArg;
    Object secondArg;
    int label;
    Object result;
    final EventChannelHolder outer;

    public SuspendContinuation7(EventChannelHolder outer, Continuation2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return outer.send(null, this);
    }
}
