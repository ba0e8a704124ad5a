/*
 * Immutable pair of a microsecond time and a position, with a shared ZERO instance, exact-class
 * equality and a bracketed text form.
 */
package unnamed;

public final class TimeUsPosition {
    public static final TimeUsPosition ZERO = new TimeUsPosition(0, 0);
    public final long timeUs;
    public final long position;

    public TimeUsPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so only exact TimeUsPosition instances
        // can be equal.
        if (o == null || getClass() != o.getClass()) return false;
        TimeUsPosition that = (TimeUsPosition) o;
        return this.timeUs == that.timeUs && this.position == that.position;
    }

    @Override
    public int hashCode() {
        // Casting to int keeps only the low 32 bits of each long, so values that differ only above
        // bit 31 collide; 1 and 4294967297 hash alike.
        int result = (int) timeUs;
        result = 31 * result + (int) position;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[timeUs=");
        sb.append(timeUs);
        sb.append(", position=");
        sb.append(position);
        sb.append("]");
        return sb.toString();
    }
}
