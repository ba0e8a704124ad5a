/*
 * Paused state that carries one elapsed-time value; it passes 6 to the base class, and equality
 * and hash depend only on the timestamp, so two instances holding 500 are equal.
 */
package unnamed;

public final class PausedState extends OptionalFlagBase {
    public final long timestamp;

    public PausedState(long timestamp) {
        super(6);
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PausedState) && this.timestamp == ((PausedState) obj).timestamp;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        return CommonUtils2.formatWithLong(this.timestamp, "Paused(elapsedTime=", ")");
    }
}
