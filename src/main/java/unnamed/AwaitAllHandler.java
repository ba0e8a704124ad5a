/*
 * Completion handler for one of several awaited jobs that share an AwaitAllState. Each normal
 * completion decrements the shared pending count, and the handler that brings it to zero resumes
 * the shared continuation with every handle's value. A non-null throwable instead tries to resume
 * the continuation with a failure and, if that succeeds, disposes through the disposer held in the
 * volatile field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AwaitAllHandler extends JobSupportNode {
    /**
     * Offset of _disposer$volatile, looked up once at class load so the disposer can be read with
     * volatile semantics through Unsafe.
     */
    public static final long DISPOSER_OFFSET;
    private volatile Object _disposer$volatile;
    public Dismissible parentJob;
    public final AwaitAllState state;
    public final AwaitContinuation continuation;

    static {
        try {
            DISPOSER_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(AwaitAllHandler.class.getDeclaredField("_disposer$volatile"));
        } catch (Throwable thrown) {
            // A reflection failure is rethrown unchecked, so class initialisation fails instead of
            // leaving the offset unset.
            throw sneakyThrow(thrown);
        }
    }

    public AwaitAllHandler(AwaitAllState awaitAllState, AwaitContinuation continuation) {
        super();
        this.state = awaitAllState;
        this.continuation = continuation;
    }

    @Override
    public final void onCancelled(Throwable thrown) {
        int i = 0;
        AwaitContinuation continuation = this.continuation;
        if (thrown != null) {
            ResumeToken token = continuation.tryResume(new HandledFailure(false, thrown), null);
            // A null token means this handler did not resume the continuation, and it then does
            // nothing more.
            if (token != null) {
                continuation.completeResume(token);
                DisposerNode disposer = (DisposerNode) UnsafeAccess.unsafe.getObjectVolatile(this, DISPOSER_OFFSET);
                // The disposer may not be set yet, and in that case nothing is disposed here.
                if (disposer != null) {
                    disposer.dispose();
                    return;
                }
            }
        } else {
            AtomicIntegerFieldUpdater pending = AwaitAllState.pendingUpdater;
            AwaitAllState state = this.state;
            // The last completed handle resumes with all values
            if (pending.decrementAndGet(state) == 0) {
                TransactionUtils[] handles = state.handles;
                ArrayList list = new ArrayList<>(handles.length);
                int length = handles.length;
                for (; i < length; i++) {
                    // Values are gathered in handle order, not completion order, so position i of
                    // the list matches handles[i].
                    list.add(handles[i].getValue());
                }
                continuation.resumeWith(list);
            }
        }
    }

    /**
     * Lets any Throwable escape as if it were unchecked; the return type exists only so callers
     * can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
