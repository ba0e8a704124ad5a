/*
 * Resume state for PagedDataSource.loadNextPageSuspend: on resume it saves the result, sets the
 * top bit of label and calls that method again. A COROUTINE_SUSPENDED result passes through
 * unchanged, and any other value is wrapped in ResultWrapper2.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
public final class SuspendingCallContinuation3 extends Continuation2 {
    Object result;
    int label;
    final PagedDataSource owner;
    Object L$0;

    public SuspendingCallContinuation3(PagedDataSource pagedDataSource, Continuation2 continuation) {
        super(continuation);
        this.owner = pagedDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object nextPage = PagedDataSource.loadNextPageSuspend(this.owner, this);
        return nextPage == CoroutineSingletons.COROUTINE_SUSPENDED ? nextPage : new ResultWrapper2(nextPage);
    }
}
