/*
 * Coroutine base whose handleException always returns false, so this job never claims an
 * exception. The continuation and context go straight to the superclass.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class NonCancellingJob extends ScopedCoroutineBase {
    public NonCancellingJob(ResumeHandle continuation, CoroutineContext coroutineContextHolder2) {
        super(continuation, coroutineContextHolder2);
    }

    @Override
    // unnamed.ScopedCoroutineBase
    public final boolean handleException(Throwable th) {
        return false;
    }
}
