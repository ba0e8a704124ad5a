/*
 * Continuation frame for PagedDataSource.loadPage. invokeSuspend stores the resumed result, sets
 * the sign bit of label, and calls loadPage again with null arguments and this frame. The
 * suspension marker is returned unchanged, and any other result is wrapped in ResultWrapper2.
 */
package unnamed;

public final class SuspendingCallContinuation extends Continuation2 {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PagedDataSource dataSource;

    public SuspendingCallContinuation(final PagedDataSource dataSource, final Continuation2 continuation2) {
        super(continuation2);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        final Object loadPage = this.dataSource.loadPage(null, null, this);
        if (loadPage == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadPage;
        }
        return new ResultWrapper2(loadPage);
    }
}
