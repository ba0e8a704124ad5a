/*
 * Holds the saved state of a suspended ExperimentsManager.retryRequest call, which resumes by
 * re-entering retryRequest with this object as its continuation.
 */
package ru.renritec.common.experiments.manager.data;

import unnamed.Continuation2;

public final class ExperimentsLoadContinuation extends Continuation2 {
    int I$0;
    Object L$0;
    Object L$1;
    /**
     * Selects the suspension point to resume at; the I$0, L$0 and L$1 fields keep the locals saved
     * there.
     */
    int label;
    Object result;
    final ExperimentsManager this$0;

    public ExperimentsLoadContinuation(ExperimentsManager manager, Continuation2 completion) {
        super(completion);
        this.this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, resumption works from the state saved here rather than from the
        // ordinary arguments, so the first argument is passed as null.
        return this.this$0.retryRequest(null, this);
    }
}
