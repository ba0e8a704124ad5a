/*
 * Continuation for HostChecker.check. invokeSuspend stores the resumed value in result and sets
 * the sign bit of label, which Kotlin suspend code reads to tell a resume from a first call. It
 * then re-enters check with this continuation.
 */
package unnamed;

public final class HostContinuation extends Continuation2 {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final HostChecker this$0;

    public HostContinuation(HostChecker hostChecker, Continuation2 continuation) {
        super(continuation);
        this$0 = hostChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return this$0.check(null, 0L, this);
    }
}
