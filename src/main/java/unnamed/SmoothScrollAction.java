/*
 * Pending scroll request for a RecyclerView, consumed by performScroll. A non-negative
 * targetPosition takes priority and is handed to view.S. Otherwise a pending dx/dy scroll with its
 * duration and interpolator goes to view.d0.c.
 */
package unnamed;

import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public int targetPosition;
    public BaseInterpolator interpolator;
    public boolean pending;

    public final void performScroll(RecyclerView view) {
        int targetPosition = this.targetPosition;
        if (targetPosition >= 0) {
            // targetPosition is reset to -1 before the call, so the jump runs only once.
            this.targetPosition = -1;
            view.S(targetPosition);
            this.pending = false;
            return;
        }
        if (this.pending) {
            BaseInterpolator interpolator = this.interpolator;
            // An interpolator requires a duration of 1 or more, and a duration below 1 is reported
            // either way. pending stays true whenever validation fails.
            if (interpolator != null && this.duration < 1) {
                MultiAdapter.throwIllegalStateMessage("If you provide an interpolator, you must set a positive duration");
                return;
            }
            int duration = this.duration;
            if (duration >= 1) {
                view.d0.c(this.dx, this.dy, duration, interpolator);
                this.pending = false;
                return;
            }
            MultiAdapter.throwIllegalStateMessage("Scroll duration must be a positive number");
        }
    }
}
