/*
 * Time-based tween between two floats. The delay and duration are converted from milliseconds to
 * nanoseconds, play time is shifted by the delay and clamped to the duration, and the easing curve
 * maps the resulting fraction to a blend of start and end.
 */
package unnamed;

public final class TweenSpec implements Interpolation {

    public final Easing easing;
    public final int durationMillis;
    public final long durationNanos;
    public final long delayNanos;

    public TweenSpec(int durationMillis, int delayMillis, Easing easing) {
        this.durationMillis = durationMillis;
        this.easing = easing;
        this.durationNanos = (long) durationMillis * 1000000L;
        this.delayNanos = (long) delayMillis * 1000000L;
    }

    @Override
    public final float interpolateWithVelocity(float start, float end, float velocity, long playTimeNanos) {
        long clampedNanos = this.durationNanos;
        long elapsed = playTimeNanos - this.delayNanos;
        if (elapsed < 0) {
            elapsed = 0;
        }
        if (elapsed <= clampedNanos) {
            clampedNanos = elapsed;
        }
        // At clamped time 0, for example before the delay ends, the given velocity is returned
        // unchanged.
        if (clampedNanos == 0) {
            return velocity;
        }
        // Difference over the last millisecond, scaled to one second.
        float interpolateVelocity = interpolateVelocity(start, end, velocity, clampedNanos - 1000000);
        return (interpolateVelocity(start, end, velocity, clampedNanos) - interpolateVelocity) * 1000.0f;
    }

    @Override
    public final long initialVelocity(float start, float end, float velocity) {
        // Total run time: a 300 ms duration with a 100 ms delay gives 400,000,000 ns.
        return this.durationNanos + delayNanos;
    }

    @Override
    public final float interpolateVelocity(float start, float end, float velocity, long playTimeNanos) {
        long duration = this.durationNanos;
        long elapsed = playTimeNanos - this.delayNanos;
        if (elapsed < 0) {
            elapsed = 0;
        }
        long clamped = elapsed > duration ? duration : elapsed;
        // Example: duration 300 ms, delay 100 ms and play time 250 ms give an elapsed time of 150
        // ms and a fraction of 0.5; a zero duration jumps straight to fraction 1.
        float fraction = durationMillis == 0 ? 1.0f : (float) clamped / duration;
        float eased = easing.transform(fraction);
        return (end * eased) + ((1.0f - eased) * start);
    }
}
