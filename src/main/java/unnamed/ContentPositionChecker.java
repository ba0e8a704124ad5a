/*
 * Implements PositionChecker by either reporting completion right away or starting a
 * PositionChecking job from the animation's current position. check() reads the
 * DecayAnimationData. When the animation is finished, onComplete receives CheckComplete.INSTANCE;
 * otherwise a new job is started and kept in pendingJob. cancel() stops that job and clears it, so
 * pendingJob is the only mutable state the two calls share.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.AnimationState;

public final class ContentPositionChecker implements PositionChecker {
    /**
     * Job started by the most recent unfinished check(); null before any check and after cancel().
     */
    public PositionChecking pendingJob;
    public final PlayerControls2 scope;
    public final DecayAnimationData state;
    public final WatchTimer source;
    public final String tag;
    public final Function1 onComplete;

    public ContentPositionChecker(String tag, PlayerControls2 scope, DecayAnimationData state, WatchTimer source, Function1 onComplete) {
        this.scope = scope;
        this.state = state;
        this.source = source;
        this.onComplete = onComplete;
        // The suffix marks this checker in its tag, so tag "seek" becomes "seek(C)".
        this.tag = tag.concat("(C)");
    }

    @Override
    public final void cancel() {
        SynchronizedLazy config = ErrorReporter.config;
        ErrorReporter.getReporter().getClass();
        ErrorReporter reporter = ErrorReporter.getReporter();
        Objects.toString(this.pendingJob);
        reporter.getClass();
        // When nothing is running this is null, so a repeated cancel() only clears the field
        // again.
        PositionChecking positionChecking = this.pendingJob;
        if (positionChecking != null) {
            positionChecking.stop();
        }
        this.pendingJob = null;
    }

    @Override
    public final void check() {
        SynchronizedLazy config = ErrorReporter.config;
        ErrorReporter.getReporter().getClass();
        ErrorReporter reporter = ErrorReporter.getReporter();
        DecayAnimationData decayAnimationData = this.state;
        TimePoint timePoint = (TimePoint) decayAnimationData.start;
        // The start point, the start samples and the end samples are each converted to DurationMs
        // values; each result stays null when its source is null.
        DurationMs startDuration = timePoint != null ? new DurationMs(timePoint.millis) : null;
        Iterable<TimePoint> startSamples = (ArrayList) decayAnimationData.startSamples;
        ArrayList startDurations = startSamples != null ? new ArrayList(CollectionUtils2.collectionSizeOrDefault(startSamples, 10)) : null;
        if (startSamples != null) {
            for (TimePoint sample : startSamples) {
                startDurations.add(new DurationMs(sample.millis));
            }
        }
        Iterable<TimePoint> endSamples = (ArrayList) decayAnimationData.endSamples;
        ArrayList endDurations = endSamples != null ? new ArrayList(CollectionUtils2.collectionSizeOrDefault(endSamples, 10)) : null;
        if (endSamples != null) {
            for (TimePoint sample : endSamples) {
                endDurations.add(new DurationMs(sample.millis));
            }
        }
        Objects.toString(startDuration);
        Objects.toString(startDurations);
        Objects.toString(endDurations);
        reporter.getClass();
        // A finished animation ends the check at once: the callback fires, no new job is started
        // and pendingJob is left as it was.
        if (decayAnimationData.isFinished()) {
            SynchronizedLazy finishedConfig = ErrorReporter.config;
            ErrorReporter.getReporter().getClass();
            this.onComplete.invoke(CheckComplete.INSTANCE);
            return;
        }
        // The job starts from the animation's current position in milliseconds and is stored after
        // start() so that cancel() can stop it.
        PositionChecking positionChecking = new PositionChecking(this, ((DurationMs) ((AnimationState) decayAnimationData.animation).position).millis);
        positionChecking.start();
        this.pendingJob = positionChecking;
    }

    @Override
    public final String toString() {
        return "(ContentPositionChecking)";
    }
}
