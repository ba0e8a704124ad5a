/*
 * Immutable event carrying a playback speed multiplier, compared by value.
 */
package unnamed;

public final class SpeedChangedEvent extends BaseRequestHandler {
    public final float speedMultiplier;

    public SpeedChangedEvent(float speedMultiplier) {
        this.speedMultiplier = speedMultiplier;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Float.compare makes NaN equal to NaN and 0.0 differ from -0.0. This matches
        // Float.hashCode below, so equal events hash alike.
        return other instanceof SpeedChangedEvent && Float.compare(this.speedMultiplier, ((SpeedChangedEvent) other).speedMultiplier) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.speedMultiplier);
    }

    @Override
    public final String toString() {
        return "SpeedChanged(speedMultiplier=" + this.speedMultiplier + ")";
    }
}
