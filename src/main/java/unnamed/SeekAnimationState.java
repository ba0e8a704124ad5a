package unnamed;

/**
 * Mutable holder for one animation run. Callers read and write its public fields directly.
 */
public final class SeekAnimationState {
    public long progressNanos;
    public AnimSpec animationSpec;
    public boolean isComplete;
    public float value;
    public FloatVector initialVelocity;
    public long durationNanos;
    public long animationSpecDuration;
    public final FloatVector start = new FloatVector(0.0F);

    public final long getDurationNanos() {
        return this.durationNanos;
    }

    public final float getValue() {
        return this.value;
    }

    /**
     * Only the completion flag is cleared. value, the velocities and the timings keep their
     * current contents.
     */
    public final void resetComplete() {
        this.isComplete = false;
    }

    @Override
    public final String toString() {
        return "progress nanos: " + this.progressNanos + ", animationSpec: " + this.animationSpec + ", isComplete: " + this.isComplete + ", value: " + this.value + ", start: " + this.start + ", initialVelocity: " + this.initialVelocity + ", durationNanos: " + this.durationNanos + ", animationSpecDuration: " + this.animationSpecDuration;
    }
}
