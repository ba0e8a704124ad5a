/*
 * Bridges a Choreographer frame to a suspended coroutine: on the frame it runs the block with the
 * frame time and resumes the continuation with the block's result.
 */
package unnamed;

import android.view.Choreographer;

public final class FrameContinuationCallback implements Choreographer.FrameCallback {
    public final kotlinx.coroutines.CancellableContinuation continuation;
    public final OneArgFunction block;

    public FrameContinuationCallback(kotlinx.coroutines.CancellableContinuation continuation, androidx.compose.ui.platform.AndroidUiFrameClock clock, OneArgFunction function1) {
        this.continuation = continuation;
        this.block = function1;
    }

    @Override
    public final void doFrame(long j) {
        Object failureResult;
        try {
            failureResult = this.block.invoke(Long.valueOf(j));
        } catch (Throwable th) {
            // A throwing block resumes the continuation with a FailureResult instead of letting
            // the exception escape into the Choreographer's frame dispatch.
            failureResult = new FailureResult(th);
        }
        this.continuation.resumeWith(failureResult);
    }
}
