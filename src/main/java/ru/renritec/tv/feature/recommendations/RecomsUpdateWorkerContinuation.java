/*
 * Holds the resume state of a suspending RecomsUpdateWorker.doWork call. On resume it stores the
 * result and re-enters doWork with itself.
 */
package ru.renritec.tv.feature.recommendations;

import unnamed.Continuation2;

public final class RecomsUpdateWorkerContinuation extends Continuation2 {
    final RecomsUpdateWorker worker;
    Object result;
    int label;

    public RecomsUpdateWorkerContinuation(RecomsUpdateWorker worker, Continuation2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and keeps its lower bits before doWork is called again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
