/*
 * Holds a start and an end time and passes the flag to TimelineMarker; the constructor neither
 * orders nor validates the two times.
 */
package unnamed;

public final class TimeRange2 extends TimelineMarker {
    public final long startTime;
    public final long endTime;

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public TimeRange2(long startTime, long endTime, boolean flag) {
        super(flag);
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
