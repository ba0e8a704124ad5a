package unnamed;

public final class TimeMark implements Comparable {
    public final long reading;

    public TimeMark(long j) {
        this.reading = j;
    }

    // a reading of Long.MAX_VALUE or Long.MIN_VALUE stands for an infinite mark
    public static long elapsedSince(long reading) {
        long now = SystemClock2.read();
        // The bit test matches only Long.MAX_VALUE and Long.MIN_VALUE. For MIN_VALUE, reading - 1
        // wraps to MAX_VALUE; for 0 it gives -1, which does not match.
        if ((1L | reading - 1L) == Long.MAX_VALUE) {
            return Dispatchers2.negate(DurationMath.toInfinite(reading));
        }
        return DurationMath.saturatingDiff(now, reading);
    }

    public static final long difference(long reading, long other) {
        int state = SystemClock2.STATE;
        // Two equal infinite marks give zero rather than infinity minus infinity. Any other
        // infinite other gives the negated infinite duration.
        if ((other - 1L | 1L) == Long.MAX_VALUE) {
            if (reading == other) {
                DurationCompanion companion = Dispatchers2.COMPANION;
                return 0L;
            }
            return Dispatchers2.negate(DurationMath.toInfinite(other));
        }
        if ((1L | reading - 1L) == Long.MAX_VALUE) {
            return DurationMath.toInfinite(reading);
        }
        // Finite readings are subtracted with saturation instead of wrapping on overflow.
        return DurationMath.saturatingDiff(reading, other);
    }

    @Override
    public final int compareTo(Object obj) {
        return OrderHelpers.compareTimeMarks(this, (TimeMark) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality uses only the reading, which keeps it consistent with hashCode.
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
