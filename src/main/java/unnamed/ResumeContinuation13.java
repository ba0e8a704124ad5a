/*
 * Resumes RefreshTokenRepository.getTokenInfo after a suspension: invokeSuspend stores the value,
 * sets the sign bit of label to flag a resumption, and calls getTokenInfo again with this
 * continuation.
 */
package unnamed;

import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.RefreshTokenRepository;

public final class ResumeContinuation13 extends Continuation2 {
    final RefreshTokenRepository repository;
    Object savedObject;
    int savedInt;
    Object result;
    int label;

    public ResumeContinuation13(RefreshTokenRepository repository, Continuation2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTokenInfo(this);
    }
}
