/*
 * Continuation that resumes BroadcastRepository.loadChannelsByIds; its int and object fields hold
 * state across suspension, and label's sign bit marks a resume.
 */
package unnamed;

public final class StateMachineContinuation extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final BroadcastRepository this$0;

    public StateMachineContinuation(BroadcastRepository broadcastRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = broadcastRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object channelsByIds = this.this$0.loadChannelsByIds(this, null, null);
        // The suspension marker is passed up unchanged; any finished value is wrapped in
        // ResultWrapper3 before it is returned.
        if (channelsByIds == SuspensionState.COROUTINE_SUSPENDED) {
            return channelsByIds;
        }
        return new ResultWrapper3(channelsByIds);
    }
}
