/*
 * Continuation for a suspending ClockOffsetProvider.computeOffset call. On resume it stores the
 * result, sets the sign bit of label to mark the call as resumed, and re-enters computeOffset with
 * two zero arguments and itself.
 */
package unnamed;

public final class SuspendInvokeContinuation3 extends Continuation2 {
    long savedLong;
    final ClockOffsetProvider provider;
    int label;
    Object result;

    public SuspendInvokeContinuation3(ClockOffsetProvider clockOffsetProvider, Continuation2 continuation2) {
        super(continuation2);
        this.provider = clockOffsetProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.provider.computeOffset(0L, 0L, this);
    }
}
