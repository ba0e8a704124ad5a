/*
 * Runs one of two actions on an AndroidComposeView, chosen by kind. Kind 0 drains the owner's
 * queue of pending actions inside a trace section. Any other kind clears a flag on the owner and
 * hands the stored motion event back to the owner, which is allowed only if that event is a hover
 * exit.
 */
package unnamed;

import android.os.Trace;
import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AndroidOwnerTask implements Runnable {
    public final byte kind;
    public final AndroidComposeView owner;

    public AndroidOwnerTask(AndroidComposeView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AndroidComposeView owner = this.owner;
        switch(this.kind) {
            case 0 -> {
                SlidingBuffer queue = owner.i;
                Trace.beginSection("AndroidOwner:outOfFrameExecutor");
                try {
                    // The emptiness check is repeated on every pass, so actions queued while
                    // earlier ones run are drained in the same call; items come off the end of the
                    // queue.
                    while(!queue.isEmpty()) {
                        NoArgAction operation = (NoArgAction) queue.removeLast();
                        operation.invoke();
                    }
                    return;
                } finally {
                    // Placed in finally so the trace section is closed even when an action throws.
                    Trace.endSection();
                }
            }
            default -> {
                owner.E0 = false;
                MotionEvent lastMoveEvent = owner.w0;
                // 10 is MotionEvent.ACTION_HOVER_EXIT; any other stored event is reported as an
                // illegal state instead of being passed on.
                if (lastMoveEvent.getActionMasked() == 10) {
                    owner.O(lastMoveEvent);
                    return;
                } else {
                    MultiAdapter.throwIllegalStateMessage("The ACTION_HOVER_EXIT event was not cleared.");
                    return;
                }
            }
        }
    }

}
