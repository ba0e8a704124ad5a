/*
 * Wraps one long reading as a comparable time mark. Ordering and the static elapsed and difference
 * helpers all delegate to MonotonicMarks.
 */
package unnamed;

public final class TimeMark implements Comparable {
    public final long reading;

    public TimeMark(long j) {
        this.reading = j;
    }

    // a reading of Long.MAX_VALUE or Long.MIN_VALUE stands for an infinite mark
    public static long elapsedSince(long reading) {
        return MonotonicMarks.elapsedSince(reading);
    }

    public static final long difference(long reading, long other) {
        return MonotonicMarks.difference(reading, other);
    }

    @Override
    public final int compareTo(Object obj) {
        return MonotonicMarks.compare(this.reading, ((TimeMark) obj).reading);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the raw reading, and hashCode hashes the same reading, so equal marks
        // hash alike; ordering instead goes through MonotonicMarks.compare.
        return (obj instanceof TimeMark) && this.reading == ((TimeMark) obj).reading;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.reading);
    }

    @Override
    public final String toString() {
        return "ValueTimeMark(reading=" + this.reading + ")";
    }
}
