/*
 * Continuation frame for RemoteRepository.load. It holds spilled locals and the resume label; on
 * resumption it stores the result and re-enters load.
 */
package unnamed;

public final class SuspendStep extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final RemoteRepository this$0;

    public SuspendStep(RemoteRepository remoteRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = remoteRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells load this is a resumed call, not a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
