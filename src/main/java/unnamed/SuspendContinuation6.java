/*
 * Continuation for ServerAvailabilityMonitor.checkConnection. Each resume stores the result, sets
 * the sign bit of label, and calls checkConnection again with itself.
 */
package unnamed;

public final class SuspendContinuation6 extends Continuation2 {
    final ServerAvailabilityMonitor serverAvailabilityMonitor;
    int label;
    Object result;

    public SuspendContinuation6(ServerAvailabilityMonitor serverAvailabilityMonitor, Continuation2 continuation) {
        super(continuation);
        this.serverAvailabilityMonitor = serverAvailabilityMonitor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.serverAvailabilityMonitor.checkConnection(this);
    }
}
