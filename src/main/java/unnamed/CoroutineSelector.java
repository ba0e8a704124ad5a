/*
 * Flow that combines an array of flows by handing them to is1.j together with a pair of helpers
 * chosen by kind. Kind 0 uses DispatchFunction2 and ListFlattenLambda; any other value uses
 * MergedFlow and ResolveFirstContinuation. Each branch returns COROUTINE_SUSPENDED when the call
 * suspends and Unit otherwise.
 */
package unnamed;

public final class CoroutineSelector implements Flow {
    // Selects which of the two combined-flow variants this instance runs.
    public final byte kind;
    public final Flow[] steps;

    public CoroutineSelector(Flow[] flowArr, byte b) {
        this.kind = b;
        this.steps = flowArr;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj;
        switch (this.kind) {
            case 0:
                Flow[] flowArr = this.steps;
                // The same steps array is passed both inside the helper and as the final argument.
                Object collected = is1.j(continuation, flowCollector, new DispatchFunction2(flowArr, (byte) 4), new ListFlattenLambda(3, (Continuation) null), flowArr);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Passing the suspended marker back lets the caller resume later; any other result
                // means collection completed without suspending.
                if (collected == obj) {
                    return collected;
                }
                return Unit.INSTANCE;
            default:
                Flow[] flowArr2 = this.steps;
                Object collected2 = is1.j(continuation, flowCollector, new MergedFlow(flowArr2), new ResolveFirstContinuation(3, (Continuation) null), flowArr2);
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (collected2 == obj) {
                    return collected2;
                }
                return Unit.INSTANCE;
        }
    }
}
