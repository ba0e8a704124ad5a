/*
 * Zero-argument callback that clears a LayoutDispatcher's pending action, then runs its
 * on-positioned dispatch inside an android.os.Trace section and returns Unit.
 */
package unnamed;

import android.os.Trace;

public final class PositionedDispatchAction extends kotlin.jvm.internal.Lambda implements Callback {
    final LayoutDispatcher layoutDispatcher;

    public PositionedDispatchAction(final LayoutDispatcher layoutDispatcher) {
        super(0);
        this.layoutDispatcher = layoutDispatcher;
    }

    @Override
    public final Object invoke() {
        final LayoutDispatcher layoutDispatcher = this.layoutDispatcher;
        // Cleared first, so the dispatcher no longer holds this action as pending while
        // dispatchOnPositioned runs.
        layoutDispatcher.pendingDispatch = null;

        Trace.beginSection("OnPositionedDispatch");

        try {
            layoutDispatcher.dispatchOnPositioned();

            return kotlin.Unit.INSTANCE;
        }
        finally {
            // Ending the section in finally keeps the trace sections balanced even when the
            // dispatch throws.
            Trace.endSection();
        }
    }
}
