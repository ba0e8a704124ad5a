/*
 * Wraps a callback so the given executor is shut down once either result arrives. Each handler
 * calls the delegate in try and shuts down in finally, so shutdown happens even if the delegate
 * throws, and the exception still reaches the caller.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends DelayHelper {

    public final DelayHelper delegate;
    public final ThreadPoolExecutor executor;

    @Override
    public final void onLoaded(LoadedMetadata value) {
        try {
            this.delegate.onLoaded(value);
        } finally {
            // shutdown stops new tasks but lets already queued ones finish.
            this.executor.shutdown();
        }
    }

    @Override
    public final void onFailed(Throwable t) {
        try {
            this.delegate.onFailed(t);
        } finally {
            this.executor.shutdown();
        }
    }


    public ExecutorShutdownCallback(DelayHelper delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }
}
