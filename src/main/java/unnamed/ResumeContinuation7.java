/*
 * Resume point for a suspended FilteredCollector.collect call, holding its label, the resumed
 * result and saved slots.
 */
package unnamed;

public final class ResumeContinuation7 extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final FilteredCollector owner;

    public ResumeContinuation7(FilteredCollector filteredCollector, SuspendCompletion continuation) {
        super(continuation);
        this.owner = filteredCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value, sets the sign bit of label, then calls owner.collect again
        // with a null first argument and this continuation, returning its result as is.
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.collect(null, this);
    }
}
