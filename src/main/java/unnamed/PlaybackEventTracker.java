/*
 * Listens to player events, keeps a running playback position and emits RangeStart and RangeEnd
 * markers, each carrying a position as a string, through the event context. Start events reset the
 * position, and progress events advance it unless playback is paused. Seek, pause, resume, midroll
 * ad and user play/pause events turn the position into markers. Pause and resume share the paused
 * flag, so a RangeEnd on pause is followed by a RangeStart on resume, and progress events between
 * them are ignored.
 */
package unnamed;

import kotlin.time.DurationUnit;
import kotlin.time.DurationKt;

public final class PlaybackEventTracker extends BasePlaybackListener {
    public final TimeSource clock;
    public long position;
    /**
     * Set by pause events and cleared by start and resume events; while it is true, progress
     * events leave the position unchanged.
     */
    public boolean paused;
    public final StreamTypeSource streamType;

    public PlaybackEventTracker(EventContext eventContext, StreamTypeSource streamTypeSource, TimeSource timeSource) {
        super(eventContext);
        eventContext.getClass();
        this.streamType = streamTypeSource;
        this.clock = timeSource;
    }

    @Override
    public final void onEvent(PlayerEvent playerEvent) {
        playerEvent.getClass();
        EventContext eventContext = this.context;
        StreamTypeSource stream = this.streamType;
        if (playerEvent instanceof PlaybackStartEvent) {
            this.paused = false;
            PlaybackStartEvent startEvent = (PlaybackStartEvent) playerEvent;
            LiveState state = ((LiveStatusRepository) stream).state;
            Long l = startEvent.startPosition;
            // live streams do not report a start position
            if (state == LiveState.Live) {
                l = null;
            }
            // For example, a start position of 5000 gives 5000 on a non-live stream, 0 on a live
            // one, and 0 whenever resetPosition is set.
            this.position = l != null ? l.longValue() : 0L;
            if (startEvent.resetPosition) {
                this.position = 0L;
                return;
            }
            return;
        }
        if (playerEvent instanceof IgnoredPlayerEvent) {
            return;
        }
        if (!(playerEvent instanceof ProgressEvent)) {
            if (playerEvent instanceof AdBreakEvent) {
                if (((AdBreakEvent) playerEvent).position == AdPosition.Midroll) {
                    emitPositionEvents();
                    return;
                }
                return;
            }
            if (playerEvent instanceof AdBreakResult) {
                if (((AdBreakResult) playerEvent).position == AdPosition.Midroll) {
                    emitPositionEvents();
                    return;
                }
                return;
            } else if (playerEvent instanceof PlayPauseChangedByUser) {
                emitPositionEvents();
                return;
            } else {
                if (playerEvent instanceof SeekEvent) {
                    // A seek event must also be a time range; any other seek reaches the
                    // exhaustiveness failure.
                    if (!(playerEvent instanceof TimeRange2)) {
                        Exhaustive.fail();
                        return;
                    }
                    TimeRange2 range = (TimeRange2) playerEvent;
                    long startTime = range.getStartTime();
                    long endTime = range.getEndTime();
                    // Each edge of the seek becomes a zero-length range. For a seek from 10000 to
                    // 40000, the four events carry 10000, 10000, 40000 and 40000, and the position
                    // becomes 40000.
                    eventContext.emit(new RangeStart(String.valueOf(startTime)));
                    eventContext.emit(new RangeEnd(String.valueOf(startTime)));
                    eventContext.emit(new RangeStart(String.valueOf(endTime)));
                    eventContext.emit(new RangeEnd(String.valueOf(endTime)));
                    this.position = endTime;
                    return;
                }
                if (playerEvent instanceof ResumeEvent) {
                    eventContext.emit(new RangeStart(String.valueOf(this.position)));
                    this.paused = false;
                    return;
                } else {
                    if (playerEvent instanceof PauseEvent) {
                        eventContext.emit(new RangeEnd(String.valueOf(this.position)));
                        this.paused = true;
                        return;
                    }
                    return;
                }
            }
        }
        if (this.paused) {
            return;
        }
        LiveState state2 = ((LiveStatusRepository) stream).state;
        // For the state that maps to case 1, the position comes from the clock; every other state
        // takes it from the progress event.
        if (PlaybackEventTrackerSwitchMap.$SwitchMap$unnamed$LiveState[state2.ordinal()] != 1) {
            this.position = ((ProgressEvent) playerEvent).position;
            return;
        }
        // position follows the clock, truncated to whole seconds
        ObjectPolicy policy = Dispatchers2.POLICY;
        DurationUnit millis = DurationUnit.MILLISECONDS;
        long duration = DurationKt.toDuration(((SystemTimeSource) this.clock).timeSupplier.get(), millis);
        DurationUnit seconds = DurationUnit.SECONDS;
        // For example, a clock reading of 12345 ms becomes 12 s and is stored as 12000.
        this.position = Dispatchers2.toMillis(DurationKt.toDuration(Dispatchers2.toLong(duration, seconds), seconds));
    }

    /**
     * Marks the current position with an adjacent start and end pair; used for midroll ad breaks
     * and for play/pause toggles made by the user.
     */
    public final void emitPositionEvents() {
        RangeStart startEvent = new RangeStart(String.valueOf(position));
        EventContext eventContext = this.context;
        eventContext.emit(startEvent);
        eventContext.emit(new RangeEnd(String.valueOf(position)));
    }
}
