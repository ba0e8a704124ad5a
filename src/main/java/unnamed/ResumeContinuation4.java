/*
 * Resume state for a suspended isNewInstallOrUpdate call: on resume it saves the result, sets the
 * top bit of label, and calls that method again with itself.
 */
package unnamed;

public final class ResumeContinuation4 extends Continuation2 {
    Object result;
    int label;
    final InstallStateChecker owner;

    public ResumeContinuation4(InstallStateChecker installStateChecker, Continuation2 continuation) {
        super(continuation);
        this.owner = installStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isNewInstallOrUpdate(this);
    }
}
