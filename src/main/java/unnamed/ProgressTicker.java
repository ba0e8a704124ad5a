/*
 * Periodic ticker on the main dispatcher whose behaviour is chosen by the constructor used: the
 * constructor stores a mode and keeps its target object in state. In mode 0, for an EventBatch,
 * each onStart lowers a countdown by the period and fires the batch's session-start action at
 * zero. In mode 1, for a StreamingSession, onStart publishes the time remaining until the player's
 * duration, and onFinish clears the session. In mode 2, for a ContentPositionChecker, onStart
 * looks for a timed cue within 1000 ms of the playback position and reports it through the
 * checker's onComplete.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ProgressTicker extends PeriodicTicker {
    /**
     * The value is 0 for the EventBatch countdown, 1 for StreamingSession and 2 for
     * ContentPositionChecker; it is set only by the three constructors.
     */
    public final byte mode;
    public final Object state;
    /**
     * Its meaning depends on mode: the countdown step in mode 0, the player's duration read at
     * construction in mode 1, and the minimum remaining-playback margin in mode 2.
     */
    public final long periodMs;

    public ProgressTicker(StreamingSession streamingSession) {
        // This constructor and the ContentPositionChecker one pass a fixed 250 as the superclass's
        // first argument, while the EventBatch one passes periodMs.
        super(250L, Dispatchers.getMain());
        this.mode = 1;
        this.state = streamingSession;
        // The duration is read only once here, so later changes to it are not reflected in the
        // remaining time.
        this.periodMs = streamingSession.player.durationMs();
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onFinish() {
        // Only mode 1 cleans up, by dropping the session's dispatcher and clearing the formatter's
        // current value; the other modes do nothing.
        switch (this.mode) {
            case 1:
                StreamingSession streamingSession = (StreamingSession) this.state;
                streamingSession.dispatcher = null;
                streamingSession.formatter.current.setValue(null);
                return;
            default:
        }
    }

    @Override
    public final void onStart() {
        byte mode = this.mode;
        Object state = this.state;
        long period = this.periodMs;
        switch (mode) {
            case 0: {
                EventBatch eventBatch = (EventBatch) state;
                // The countdown advances only while the cast userProperties reports
                // hasPreviousWindow; otherwise the tick leaves the switch with no effect.
                if (((PlayerControls2) eventBatch.userProperties).hasPreviousWindow()) {
                    // The counter is clamped at 0: with counter 300 and period 250, successive
                    // ticks give 50 and then 0, never -200.
                    eventBatch.counter = Math.max(eventBatch.counter - period, 0);
                    ErrorReporter.instance().getClass();
                    ((AfterCallback) eventBatch.events).onEvent(new VideoPendingAdInfo(eventBatch.counter));
                    // The session-start action runs on every tick that leaves the counter at 0
                    // while hasPreviousWindow stays true.
                    if (eventBatch.counter == 0) {
                        ((ActionInvoker3) eventBatch.sessionStart).invoke();
                        return;
                    }
                    return;
                }
                break;
            }
            case 1: {
                StreamingSession streamingSession = (StreamingSession) state;
                long position = streamingSession.player.positionMs();
                // With duration 30000 and position 12000 the remaining time is 18000, and a
                // position past the duration gives 0.
                long max = Math.max(0, period - position);
                ErrorReporter reporter = ErrorReporter.instance();
                TimedCue cue = streamingSession.cue;
                reporter.getClass();
                // When the position is earlier than the session cue's time, the ad-group state is
                // reset and sent to onReady, ErrorSignal goes to onError, and the dispatcher is
                // dropped without emitting a remaining time.
                if (position < cue.timeMs) {
                    ErrorReporter.instance().getClass();
                    streamingSession.onReady.invoke(AdPlaybackStates.withAdGroupReset(streamingSession.request, streamingSession.mode));
                    streamingSession.onError.invoke(ErrorSignal.INSTANCE);
                    streamingSession.dispatcher = null;
                    return;
                }
                // Otherwise the remaining time is stored as the session's dispatcher and emitted
                // as VideoPendingAdInfo.
                streamingSession.dispatcher = new DurationMs(max);
                streamingSession.formatter.emit(new VideoPendingAdInfo(max));
                return;
            }
            default: {
                ContentPositionChecker checker = (ContentPositionChecker) state;
                p onComplete = checker.onComplete;
                DecayAnimationData cueData = checker.state;
                WatchTimer watchTimer = checker.source;
                PlayerControls2 player = checker.scope;
                // The rest of this branch runs only when the player reports hasError.
                if (!player.hasError()) {
                    return;
                }
                long position = player.positionMs();
                TimedCue pendingCue = null;
                // The first path needs a watch timer and a non-empty pending-cue list, and only
                // the first pending cue is considered.
                if (watchTimer != null) {
                    AtomicLong tickCount = watchTimer.tickCount;
                    List pendingCues = (ArrayList) cueData.pendingCues;
                    if (pendingCues != null) {
                        pendingCue = (TimedCue) pendingCues.get(0);
                    }
                    if (pendingCue != null) {
                        long cueTime = pendingCue.timeMs;
                        if (watchTimer != null) {
                            long duration = player.durationMs();
                            // The cue fires early when the duration is negative or the remaining
                            // playback is at least the period, and the cue is at most 1000 ms
                            // ahead of the timer's tick count. For example, duration 60000,
                            // position 50000 and period 5000 leave 10000 ≥ 5000, and a cue at
                            // 20500 against tick count 20000 is 500 ahead, so it qualifies.
                            if ((duration < 0 || duration - position >= period) && cueTime - watchTimer.tickCount.get() <= 1000) {
                                ErrorReporter reporter = ErrorReporter.instance();
                                TimeFormatter.format(pendingCue.timeSec);
                                tickCount.get();
                                reporter.getClass();
                                ActionHandler timerLoop = watchTimer.timerLoop;
                                // The timer loop is stopped, its tick count jumped to the cue
                                // time, and then restarted, so the timer resumes counting from the
                                // cue.
                                timerLoop.stop();
                                tickCount.set(cueTime);
                                timerLoop.start();
                                ErrorReporter.instance().getClass();
                                onComplete.invoke(new CueEvent(pendingCue, System.currentTimeMillis()));
                                return;
                            }
                        }
                    }
                }
                // In the fallback path, the code finds the cue exactly at the playback position,
                // else the first cue after it, else lastCue; when the cue list is null it goes
                // straight to lastCue.
                List cues = (ArrayList) cueData.cues;
                TimedCue nearest;
                if (cues != null) {
                    int size = cues.size();
                    DelayHelper2.checkRange(cues.size(), size);
                    int high = size - 1;
                    int low = 0;
                    int index;
                    // Binary search for the cue at the current position; a miss yields -(insertionPoint + 1)
                    while (true) {
                        if (low > high) {
                            low++;
                            // On a miss, low is the insertion point, so incrementing and negating
                            // gives -(insertionPoint + 1). With cues at 10 s and 20 s and position
                            // 15000, low ends at 1 and the index becomes -2.
                            index = -low;
                            break;
                        }
                        index = (low + high) >>> 1;
                        TimedCue candidate = (TimedCue) cues.get(index);
                        // Cue seconds are scaled to milliseconds before comparing, so the search
                        // is valid only if cues is sorted by timeSec ascending.
                        int comparison = jh6.D(candidate.timeSec * 1000L, position);
                        if (comparison < 0) {
                            low = index + 1;
                            continue;
                        }
                        if (comparison <= 0) {
                            break;
                        }
                        high = index - 1;
                    }
                    if (index >= 0) {
                        nearest = (TimedCue) cues.get(index);
                    } else {
                        // -index - 1 recovers the insertion point, which is the first cue after
                        // the position; getOrNull returns null when that point is past the end.
                        nearest = (TimedCue) CollectionsKt.getOrNull(cues, -index - 1);
                    }
                    if (nearest == null) {
                        nearest = (TimedCue) cueData.lastCue;
                    }
                } else {
                    nearest = (TimedCue) cueData.lastCue;
                }
                if (nearest != null) {
                    long untilCue = nearest.timeMs - position;
                    // The cue fires only when it is 0 to 1000 ms ahead. Position 19500 with a cue
                    // at 20000 gives 500 and fires, while an already passed cue gives a negative
                    // gap and is skipped.
                    if (0 <= untilCue && untilCue <= 1000) {
                        ErrorReporter reporter = ErrorReporter.instance();
                        TimeFormatter.format(nearest.timeSec);
                        reporter.getClass();
                        onComplete.invoke(new CueEvent(nearest, System.currentTimeMillis()));
                    }
                }
                return;
            }
        }
    }

    public ProgressTicker(EventBatch eventBatch, long periodMs) {
        super(periodMs, Dispatchers.getMain());
        this.mode = 0;
        this.state = eventBatch;
        this.periodMs = periodMs;
    }

    public ProgressTicker(ContentPositionChecker contentPositionChecker, long periodMs) {
        super(250L, Dispatchers.getMain());
        this.mode = 2;
        this.state = contentPositionChecker;
        this.periodMs = periodMs;
    }
}
