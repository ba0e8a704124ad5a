/*
 * Same resume pattern for ByteCountingBuffer.process: the result is stored, label gets its top bit
 * set, and process is entered again with 0 and this object.
 */
package unnamed;

public final class SuspendResumeContinuation extends Continuation2 {
    int savedInt;
    int label;
    Object result;
    final ByteCountingBuffer owner;

    public SuspendResumeContinuation(ByteCountingBuffer byteCountingBuffer, Continuation2 continuation2) {
        super(continuation2);
        this.owner = byteCountingBuffer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(0, this);
    }
}
