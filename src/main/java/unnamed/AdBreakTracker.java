/*
 * Turns ad-break and playback events into RangeStart and RangeEnd markers sent through the
 * inherited context, stamped with a playback position as a decimal string. Between calls onEvent
 * keeps two pieces of state. lastPosition is updated by PositionEvent and TimeRange2. inBreak is
 * set on break start and cleared on break end. Markers for the other events use whatever
 * lastPosition was last recorded, so position events must arrive before the events they should
 * date; until one arrives the stamp is 0.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

public final class AdBreakTracker extends BasePlaybackListener {
    public boolean inBreak;
    public long lastPosition;

    public AdBreakTracker(EventContext eventContext) {
        super(eventContext);
    }

    /**
     * Always emits a RangeStart at lastPosition and closes it with a RangeEnd only while inside a
     * break: with lastPosition 1200 inside a break the output is RangeStart("1200") then
     * RangeEnd("1200"), and outside a break just RangeStart("1200").
     */
    public final void emitCurrentPosition() {
        this.context.emit(new RangeStart(String.valueOf(this.lastPosition)));
        if (this.inBreak) {
            this.context.emit(new RangeEnd(String.valueOf(this.lastPosition)));
        }
    }

    @Override
    public final void onEvent(AnalyticsEvent8 analyticsEvent) {
        if (analyticsEvent instanceof AdBreakStartEvent) {
            this.inBreak = true;
            this.context.emit(new RangeStart(String.valueOf(this.lastPosition)));
            return;
        }
        if (analyticsEvent instanceof PositionEvent) {
            this.lastPosition = ((PositionEvent) analyticsEvent).position;
            return;
        }
        if (analyticsEvent instanceof AdBreakEndEvent) {
            this.context.emit(new RangeStart(String.valueOf(this.lastPosition)));
            this.context.emit(new RangeEnd(String.valueOf(this.lastPosition)));
            this.inBreak = false;
            return;
        }
        // Only midroll ads mark the position; ad events at any other position fall through and are
        // ignored.
        if ((analyticsEvent instanceof AdStartEvent) && ((AdStartEvent) analyticsEvent).position == AdPosition.Midroll) {
            emitCurrentPosition();
            return;
        }
        if ((analyticsEvent instanceof AdEndEvent) && ((AdEndEvent) analyticsEvent).position == AdPosition.Midroll) {
            emitCurrentPosition();
            return;
        }
        if (analyticsEvent instanceof PlayPauseChangedByUser) {
            emitCurrentPosition();
            return;
        }
        if (analyticsEvent instanceof TimeRangeEvent) {
            // A TimeRange2 yields a zero-length start/end pair at each of its two times and moves
            // lastPosition to the end time; any other TimeRangeEvent throws
            // NoWhenBranchMatchedException, while events of unmatched types are ignored.
            if (((TimeRangeEvent) analyticsEvent) instanceof TimeRange2) {
                long startTime = ((TimeRange2) analyticsEvent).getStartTime();
                long endTime = ((TimeRange2) analyticsEvent).getEndTime();
                this.context.emit(new RangeStart(String.valueOf(startTime)));
                this.context.emit(new RangeEnd(String.valueOf(startTime)));
                this.context.emit(new RangeStart(String.valueOf(endTime)));
                this.context.emit(new RangeEnd(String.valueOf(endTime)));
                this.lastPosition = endTime;
                return;
            }
            throw new NoWhenBranchMatchedException();
        }
    }
}
