/*
 * Holds the suspend state for TokenChecker.checkTokenExists. On resume it stores the result, sets
 * the sign bit of label to mark re-entry, and calls checkTokenExists again with itself as the
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation extends tw2 {
    Object L$0;
    boolean Z$0;
    int label;
    Object result;
    final TokenChecker this$0;

    public SuspendingContinuation(TokenChecker tokenChecker, tw2 continuation) {
        super(continuation);
        this.this$0 = tokenChecker;
    }

    @Override // unnamed.tw2
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        TokenChecker tokenChecker = this.this$0;
        return TokenChecker.checkTokenExists(tokenChecker, this);
    }
}
