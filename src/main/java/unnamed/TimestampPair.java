/*
 * Two mutable longs, both starting at -9223372036854775807, which is Long.MIN_VALUE + 1.
 */
package unnamed;

public final class TimestampPair {
    public long first;
    public long second;

    public TimestampPair() {
        this.first = -9223372036854775807L;
        this.second = -9223372036854775807L;
    }
}
