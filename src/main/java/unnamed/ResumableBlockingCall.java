/*
 * Continuation that, on resume, stores the result, sets the top bit of label, and re-enters
 * CoroutineLauncher.runBlocking with placeholder arguments and itself. Its fields keep the call's
 * state between steps.
 */
package unnamed;

public final class ResumableBlockingCall extends Continuation2 {

    Object result;

    int label;

    Object arg0;

    int intArg0;

    int intArg1;

    Object arg1;

    public ResumableBlockingCall(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineLauncher.runBlocking(null, null, 0, this);
    }
}
