/*
 * Runnable that moves a Guava ListenableFuture's outcome into a Kotlin CancellableContinuation: a
 * cancelled future cancels the continuation, a value resumes it, and a failure resumes it with a
 * FailureResult wrapping the cause of the ExecutionException. Variant 0 reads the value with a
 * blocking get that keeps waiting through interrupts; any other variant reads with
 * Futures.getDone, which expects the future to be done already.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class FutureCallbackRunner implements Runnable {
    public final byte variant;
    public final com.google.common.util.concurrent.ListenableFuture future;
    public final kotlinx.coroutines.CancellableContinuation continuation;

    /**
     * variant 0 picks the retrying get path; any other value picks the getDone path.
     */
    public FutureCallbackRunner(com.google.common.util.concurrent.ListenableFuture future, kotlinx.coroutines.CancellableContinuation continuation, byte variant) {
        this.variant = variant;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        byte variant = this.variant;
        kotlinx.coroutines.CancellableContinuation continuation = this.continuation;
        com.google.common.util.concurrent.ListenableFuture future = this.future;
        Object result = future;
        switch (variant) {
            case 0: {
                // A cancelled future ends with continuation.cancel(null), never reading a value.
                if (future.isCancelled()) {
                    continuation.cancel(null);
                    return;
                }
                boolean interrupted = false;
                Throwable failure;
                // get is retried after each InterruptedException; the interrupt is only
                // remembered, then restored on the thread before leaving, whether by value or by
                // failure.
                while (true) {
                    try {
                        result = future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                        continue;
                    } catch (Throwable thrown) {
                        if (interrupted) {
                            try {
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                Thread.currentThread().interrupt();
                            } catch (ExecutionException exception) {
                                failure = exception;
                                break;
                            }
                        }
                        // Rethrowing sorts the failure: an ExecutionException goes to the
                        // FailureResult path, while any other throwable, such as
                        // CancellationException, leaves run uncaught.
                        try {
                            throw thrown;
                        } catch (ExecutionException exception) {
                            failure = exception;
                            break;
                        }
                    }

                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        continuation.resumeWith(result);
                        return;
                    } catch (ExecutionException exception) {
                        failure = exception;
                    }
                    break;
                }

                // getClass throws NullPointerException if the ExecutionException had no cause,
                // before the continuation is resumed.
                Throwable cause = failure.getCause();
                cause.getClass();
                continuation.resumeWith(new FailureResult(cause));
                return;
            }

            default: {
                if (future.isCancelled()) {
                    continuation.cancel(null);
                    return;
                }

                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // getDone throws IllegalStateException if the future is not done, and neither
                    // waits nor handles interrupts.
                    continuation.resumeWith(com.google.common.util.concurrent.Futures.getDone(future));
                } catch (ExecutionException exception) {
                    Throwable cause = exception.getCause();
                    cause.getClass();
                    continuation.resumeWith(new FailureResult(cause));
                }
                return;
            }
        }
    }
}
