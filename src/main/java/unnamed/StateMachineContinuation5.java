/*
 * Continuation frame for DnsProbe.probe; invokeSuspend records the result, sets label's top bit,
 * and re-enters probe with a null Dns5.
 */
package unnamed;

public final class StateMachineContinuation5 extends Continuation2 {
    Object savedObject;
    int label;
    Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DnsProbe.probe((Dns5)null, (Continuation2)this);
    }

    public StateMachineContinuation5(CompletionContinuation completion) {
        super(completion);
    }
}
