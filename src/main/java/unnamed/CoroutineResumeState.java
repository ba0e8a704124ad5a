/*
 * Suspension frame for fetchForDay: it holds the last result, a state label and one saved local,
 * and re-enters fetchForDay when resumed.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
public final class CoroutineResumeState extends Continuation2 {
    Object result;
    int label;
    final DateKeyedFetcher fetcher;
    Object spill0;

    public CoroutineResumeState(DateKeyedFetcher fetcher, Continuation2 continuation) {
        super(continuation);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as a resumption, the coroutine convention that lets
        // the callee continue from label.
        this.label |= Integer.MIN_VALUE;
        Object objFetchForDay = this.fetcher.fetchForDay(null, this);
        return objFetchForDay == CoroutineSingletons.COROUTINE_SUSPENDED ? objFetchForDay : new ResultWrapper2(objFetchForDay);
    }
}
