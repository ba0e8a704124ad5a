/*
 * Resume hook for SuspendFunctionHost.execute. It stores the resumed value, sets label's sign bit
 * and re-enters execute with this continuation.
 */
package unnamed;

public final class HostSuspendContinuation extends Continuation2 {
    final SuspendFunctionHost host;
    Object result;
    int label;
    long savedLong;

    public HostSuspendContinuation(SuspendFunctionHost host, Continuation2 completion) {
        super(completion);
        this.host = host;
    }

    public final Object invokeSuspend(Object data) {
        this.result = data;
        this.label |= Integer.MIN_VALUE;
        return this.host.execute(this);
    }
}
