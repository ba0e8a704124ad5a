package unnamed;

public final class EmitContinuation2 extends Continuation2 {
    int I$0;
    Object L$0;
    boolean Z$0;
    boolean Z$1;
    int label;
    Object result;
    final PinnedVideoRepository this$0;

    public EmitContinuation2(PinnedVideoRepository pinnedVideoRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = pinnedVideoRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the state machine continues from its label.
        this.label |= 0x80000000;
        // Resumes by calling fetchPinnedVideoFromNetwork again with this object. This object
        // carries the saved fields I$0, L$0, Z$0 and Z$1 and the label.
        return this.this$0.fetchPinnedVideoFromNetwork(0, this, null, false, false);
    }
}
