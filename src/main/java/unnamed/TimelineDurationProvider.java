/*
 * Reports a duration by asking the timeline on every call with the reversed flag; nothing is
 * cached.
 */
package unnamed;

public final class TimelineDurationProvider implements DurationProvider {
    public final Timeline timeline;
    public final boolean reversed;

    public TimelineDurationProvider(final Timeline timeline, final boolean isReversed) {
        this.timeline = timeline;
        this.reversed = isReversed;
    }

    @Override
    public final long getDurationMillis() {
        return this.timeline.getDuration(this.reversed);
    }
}
