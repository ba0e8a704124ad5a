/*
 * Job node that, when cancelled, resumes the held continuation with Unit so the waiting coroutine
 * wakes up; isDispatchNeeded reports false.
 */
package unnamed;

public final class ContinuationCancelHandler extends JobSupportNode {
    public final CancellableContinuation continuation;

    public ContinuationCancelHandler(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
