/*
 * Resumes VastFetcherImpl.fetch as a coroutine step: invokeSuspend stores the value it is resumed
 * with, sets the sign bit of label and calls fetch again, passing this object as its continuation.
 */
package ru.renritec.adsdk.common.vast.internal.fetch;

import unnamed.Continuation2;
import unnamed.CoroutineSingletons;
import unnamed.ResultWrapper2;

public final class FetchSuspendContinuation extends Continuation2
{
    public FetchSuspendContinuation(VastFetcherImpl vastFetcherImpl, Continuation2 continuation) {
        super(continuation);
        this.fetcher = vastFetcherImpl;
    }

    final VastFetcherImpl fetcher;

    boolean savedBoolean0;

    long savedLong0;

    Object savedObject0;

    Object savedObject1;

    Object savedObject2;

    Object savedObject3;

    Object savedObject4;

    Object savedObject5;

    Object savedObject6;

    int label;

    Object result;

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the fetch is being resumed through this continuation
        this.label |= 0x80000000;
        Object objFetch = this.fetcher.fetch(null, null, 0L, null, null,
            null, this);
        // The suspension marker is passed back unchanged so the caller keeps waiting; any other
        // return value is wrapped in ResultWrapper2.
        if (objFetch == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objFetch;
        }
        return new ResultWrapper2(objFetch);
    }
}
