/*
 * Continuation for a suspended RetryPoller.poll call: invokeSuspend records the resume result and
 * re-enters poll with null and zero arguments plus this object, whose spilled fields hold values
 * saved at suspension.
 */
package unnamed;

public final class SuspendedCallContinuation extends Continuation2 {
    Object result;
    int label;

    final RetryPoller owner;
    Object spilledObject0;
    long spilledLong0;
    long spilledLong1;
    long spilledLong2;
    long spilledLong3;

    public SuspendedCallContinuation(RetryPoller owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit tells the suspend function it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.poll(null, 0L, 0L, 0L, this);
    }
}
