/*
 * Resumes CodecCapabilityChecker.isAv1DecoderSupported: invokeSuspend stores the resumed value in
 * result, sets the sign bit of label and calls that method again with this object.
 */
package unnamed;

public final class ResultContinuation extends Continuation2 {
    Object result;
    final CodecCapabilityChecker this$0;
    int label;

    public ResultContinuation(CodecCapabilityChecker checker, Continuation2 completion) {
        super(completion);
        this.this$0 = checker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isAv1DecoderSupported(this);
    }
}
