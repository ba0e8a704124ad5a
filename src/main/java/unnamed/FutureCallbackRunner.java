package unnamed;

import java.util.concurrent.ExecutionException;

/**
 * Resumes a continuation with a future's outcome: cancellation calls continuation.a(null), success
 * resumes with the value, and an ExecutionException resumes with a FailureResult of its cause.
 */
public final class FutureCallbackRunner implements Runnable {
    public final byte variant;
    public final Delayed2 future;
    public final zq1 continuation;

    public FutureCallbackRunner(Delayed2 future, zq1 continuation, byte variant) {
        this.variant = variant;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        byte variant = this.variant;
        zq1 continuation = this.continuation;
        Delayed2 future = this.future;
        Object result = future;
        switch (variant) {
            case 0: {
                if (future.isCancelled()) {
                    continuation.a(null);
                    return;
                }
                // Variant 0 blocks in get, retrying after each InterruptedException and restoring
                // the interrupt flag once it finishes, so an interrupt neither ends the wait nor
                // gets lost.
                boolean interrupted = false;
                Throwable failure;
                while (true) {
                    try {
                        result = future.get();
                    } catch (InterruptedException e) {
                        interrupted = true;
                        continue;
                    } catch (Throwable thrown) {
                        if (interrupted) {
                            try {
                                // This branch never runs; it only makes the checked
                                // ExecutionException catch legal Java.
                                if (false) {
                                    throw (ExecutionException) null;
                                }
                                Thread.currentThread().interrupt();
                            } catch (ExecutionException exception) {
                                failure = exception;
                                break;
                            }
                        }
                        try {
                            // Rethrowing turns only ExecutionException into a failure; any other
                            // Throwable escapes run.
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

                // The continuation gets the cause, not the wrapper; getClass() makes a null cause
                // throw NullPointerException here.
                Throwable cause = failure.getCause();
                cause.getClass();
                continuation.resumeWith(new FailureResult(cause));
                return;
            }

            default: {
                if (future.isCancelled()) {
                    continuation.a(null);
                    return;
                }

                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    // The default variant reads the result with one FutureUtils.getDone call, with
                    // no interrupt retry.
                    continuation.resumeWith(FutureUtils.getDone(future));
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
