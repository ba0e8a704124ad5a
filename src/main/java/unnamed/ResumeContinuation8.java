/*
 * Continuation for a suspended ReportingGate.shouldReport call: on resumption it stores the
 * result, sets the sign bit of state to mark the call as resumed, and re-enters shouldReport with
 * itself.
 */
package unnamed;

public final class ResumeContinuation8 extends Continuation2 {
    Object savedValue;
    int state;
    Object result;
    final ReportingGate owner;

    public ResumeContinuation8(ReportingGate reportingGate, Continuation2 continuation2) {
        super(continuation2);
        this.owner = reportingGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.shouldReport(this);
    }
}
