/*
 * Runs a queued action on the next draw of an activity's decor view, then removes its draw
 * listener once the activity reports it is fully drawn or ten seconds have passed since
 * construction. attachToView registers the listener and sets drawPending. execute stores the
 * action and, while the listener is attached, invalidates the view to force a draw. onDraw runs
 * the action, and run removes the listener; that removal is always reached through a post.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

public final class DrawDeferredExecutor implements TaskExecutor, ViewTreeObserver.OnDrawListener, Runnable {
    public final FragmentActivity activity;
    /**
     * Only the latest action is kept, so a second execute before the next draw replaces the first.
     */
    public Runnable pendingAction;
    public final long deadline;
    public boolean drawPending;

    public DrawDeferredExecutor(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
        // Uptime clock, so the cutoff is 10000 ms after construction and wall-clock changes do not
        // move it.
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    public final void attachToView(View decorView) {
        // Keeps the same listener from being added twice.
        if (this.drawPending) {
            return;
        }
        this.drawPending = true;
        decorView.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingAction = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.drawPending) {
            // invalidate must be called on the main thread, so other threads use postInvalidate.
            if (CommonUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new TaskRunnable(this, (byte) 12));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingAction;
        FragmentActivity fragmentActivity = this.activity;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            if (fragmentActivity.getFullyDrawnReporter().isFullyDrawnReported()) {
                this.drawPending = false;
                // Removal is posted rather than done here because a draw listener cannot be
                // removed while onDraw is being dispatched.
                fragmentActivity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // Give up waiting for a pending action once the deadline has passed.
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.drawPending = false;
            fragmentActivity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
