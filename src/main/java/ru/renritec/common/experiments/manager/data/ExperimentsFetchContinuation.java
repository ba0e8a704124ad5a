/*
 * Holds the saved state of a suspended ExperimentsManager.fetchCached call. Resuming it stores the
 * delivered value and re-enters fetchCached with this object, so the call continues from its
 * recorded step.
 */
package ru.renritec.common.experiments.manager.data;

import unnamed.Continuation2;

public final class ExperimentsFetchContinuation extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    /**
     * In the Kotlin continuation scheme, label records the suspension point reached, and the I$
     * and L$ fields keep int and object locals across suspension.
     */
    int label;
    Object result;
    final ExperimentsManager this$0;

    public ExperimentsFetchContinuation(ExperimentsManager manager, Continuation2 completion) {
        super(completion);
        this.this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCached(this);
    }
}
