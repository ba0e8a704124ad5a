/*
 * Holds an active flag and a timestamp, both fixed in the constructor.
 */
package unnamed;

public final class DurationState extends DurationBase {
    public final boolean isActive;
    public final long timestamp;

    public DurationState(boolean isActive, long timestamp) {
        this.timestamp = timestamp;
        this.isActive = isActive;
    }
}
