/*
 * Continuation for AuthRepository.checkTokenExistsV2. On resume, it stores the result, sets the
 * sign bit of label to mark the resumption, and calls the function again with itself.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final AuthRepository this$0;

    public ResumeContinuation(AuthRepository authRepository, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AuthRepository.checkTokenExistsV2(this.this$0, this);
    }
}
