/*
 * A job whose outcome is published as a ListenableFuture through resultSink. succeed stores the
 * list and fail stores the throwable in the sink's holder. Both then set completed and call
 * onComplete with this job if one is set. cancel goes through completeWith with null.
 */
package unnamed;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.coroutines.CoroutineContext;

import java.util.List;

public final class ListRequestJob extends JobBase implements ListRequest {
    public boolean completed;
    public RemoveFromListFunction onComplete;
    public final ResultSink resultSink = new ResultSink(this);

    public ListRequestJob(CoroutineContext coroutineContextHolder2) {
        super(coroutineContextHolder2, true);
    }

    @Override
    public final void cancel() {
        completeWith(null);
    }

    @Override
    public final void fail(boolean cancel, Throwable throwable) {
        ResultSink resultSink = this.resultSink;
        // The sink's completed flag is set only when setFailure reports that it took effect; the
        // job's own flag below is set either way.
        if (resultSink.holder.setFailure(throwable)) {
            resultSink.completed = true;
        }
        this.completed = true;
        RemoveFromListFunction function = this.onComplete;
        if (function != null) {
            function.invoke(this);
        }
    }

    @Override
    public final void succeed(Object obj) {
        // A result that is not a List throws ClassCastException here, before anything is stored.
        List list = (List) obj;
        ResultSink resultSink = this.resultSink;
        resultSink.holder.setResult(list);
        this.completed = true;
        RemoveFromListFunction function = this.onComplete;
        if (function != null) {
            function.invoke(this);
        }
    }

    @Override
    public final ListenableFuture getFlow() {
        return this.resultSink;
    }
}
