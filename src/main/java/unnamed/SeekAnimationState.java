/*
 * Mutable record of one float animation's progress: elapsed nanos, the vectorized spec, completion
 * flag, current value, initial velocity and durations. Fields are public and changed directly by
 * callers; only a few getters and a completion reset are offered.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector1D;
import androidx.compose.animation.core.VectorizedAnimationSpec;

public final class SeekAnimationState {
    /**
     * Elapsed time in nanoseconds, compared by callers against durationNanos.
     */
    public long progressNanos;
    public VectorizedAnimationSpec animationSpec;
    public boolean isComplete;
    public float value;
    public AnimationVector1D initialVelocity;
    public long durationNanos;
    public long animationSpecDuration;
    /**
     * Fixed at 0.0 and final, so the start vector is never replaced.
     */
    public final AnimationVector1D start = new AnimationVector1D(0.0F);

    public final long getDurationNanos() {
        return this.durationNanos;
    }

    public final float getValue() {
        return this.value;
    }

    /**
     * Clears only the completion flag; progress, value and durations stay as they are.
     */
    public final void resetComplete() {
        this.isComplete = false;
    }

    @Override
    public final String toString() {
        return "progress nanos: " + this.progressNanos + ", animationSpec: " + this.animationSpec + ", isComplete: " + this.isComplete + ", value: " + this.value + ", start: " + this.start + ", initialVelocity: " + this.initialVelocity + ", durationNanos: " + this.durationNanos + ", animationSpecDuration: " + this.animationSpecDuration;
    }
}
