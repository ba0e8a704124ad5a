/*
 * Groups items under a timestamp and orders entries by that timestamp.
 */
package unnamed;

import java.util.ArrayList;

public final class TimedEntry implements Comparable {
    /**
     * Starts at Long.MIN_VALUE + 1, so unset entries sort before any real timestamp.
     */
    public long timestamp = -9223372036854775807L;
    public final ArrayList items = new ArrayList();

    @Override
    public final int compareTo(Object obj) {
        // Sorting is ascending, and comparing with a non-TimedEntry throws ClassCastException.
        return Long.compare(this.timestamp, ((TimedEntry) obj).timestamp);
    }
}
