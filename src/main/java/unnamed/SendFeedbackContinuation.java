/*
 * Carries state for resuming FeedbackSendUseCase.sendFeedback: invokeSuspend stores the incoming
 * result, sets the sign bit of label, and calls sendFeedback again with null and this object.
 */
package unnamed;

public final class SendFeedbackContinuation extends Continuation2 {
    final FeedbackSendUseCase this$0;

    int label;
    Object result;
    Object savedValue0;
    Object savedValue1;
    Object savedValue2;

    public SendFeedbackContinuation(FeedbackSendUseCase feedbackSendUseCase, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = feedbackSendUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendFeedback(null, this);
    }
}
