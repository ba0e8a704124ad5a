/*
 * A Task that passes an image result to a sink: a SuccessResult's image goes to onSuccess, an
 * ErrorResult6's image goes to onError, and any other result type reaches the no-branch-matched
 * thrower.
 */
package unnamed;

public final class ResultDispatcher implements Task {
    public final ResultSink sink;
    public final ImageResult result;

    public ResultDispatcher(final ResultSink sink, final ImageResult result) {
        this.sink = sink;
        this.result = result;
    }

    @Override
    public final void dispatch() {
        final ImageResult result = this.result;
        if (result instanceof SuccessResult) {
            this.sink.onSuccess(((SuccessResult) result).image);
        } else {
            if (result instanceof ErrorResult6) {
                this.sink.onError(((ErrorResult6) result).image);
                return;
            }
            ExceptionThrower.throwNoWhenBranchMatched();
        }
    }
}
