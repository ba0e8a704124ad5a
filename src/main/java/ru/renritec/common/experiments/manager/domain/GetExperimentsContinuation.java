/*
 * Holds the saved state of a suspended ExperimentResolver.resolveExperiments call. Resuming it
 * stores the delivered value in result and re-enters resolveExperiments with this object.
 */
package ru.renritec.common.experiments.manager.domain;

import unnamed.Continuation2;

public final class GetExperimentsContinuation extends Continuation2 {
    Object L$0;
    Object L$1;
    Object L$2;
    /**
     * Marks the suspension point to resume at, and L$0 to L$2 keep object locals across it.
     */
    int label;
    Object result;
    final ExperimentResolver this$0;

    public GetExperimentsContinuation(ExperimentResolver resolver, Continuation2 completion) {
        super(completion);
        this.this$0 = resolver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The null argument goes unused on resumption, since the saved state here drives it.
        return this.this$0.resolveExperiments(null, this);
    }
}
