/*
 * Presents a single-window timeline cut down to a start and end position, with positions made
 * relative to the clip start. The constructor rejects invalid clips, clamps start and end into the
 * window, and stores the clipped duration and whether the result stays dynamic. getWindow and
 * getPeriod read those fields. Both ignore the index they receive and always query the wrapped
 * timeline at index 0.
 */
package unnamed;

import androidx.media3.common.util.Util;

import androidx.media3.exoplayer.source.ClippingMediaSource$IllegalClippingException;

public final class ClippedTimeline extends ForwardingTimeline {
    public final long durationUs;
    public final long endUs;
    public final boolean isDynamic;
    public final long startUs;

    public ClippedTimeline(MediaTimeline timeline, long startPositionUs, long endPositionUs, boolean allowDynamicClippingUpdates) throws ClippingMediaSource$IllegalClippingException {
        super(timeline);
        // An explicit end before the start is rejected with reason 2 before the timeline is read.
        if (endPositionUs != Long.MIN_VALUE && endPositionUs < startPositionUs) {
            throw new ClippingMediaSource$IllegalClippingException(2, startPositionUs, endPositionUs);
        }
        // Only a timeline with exactly one window can be clipped; otherwise it fails with reason
        // 0.
        if (timeline.getWindowCount() != 1) {
            throw new ClippingMediaSource$IllegalClippingException(0);
        }
        WindowHolder window = timeline.getWindow(0, new WindowHolder(), 0L);
        startPositionUs = Math.max(0L, startPositionUs);
        // A non-zero start needs a seekable or placeholder window unless dynamic updates are
        // allowed; otherwise it fails with reason 1. Negative starts were already raised to 0, so
        // they never reach this check.
        if (!allowDynamicClippingUpdates && !window.seekable && startPositionUs != 0 && !window.placeholder) {
            throw new ClippingMediaSource$IllegalClippingException(1);
        }
        // Long.MIN_VALUE as end means clip to the window's end; other ends are floored at 0.
        long jMax = endPositionUs == Long.MIN_VALUE ? window.durationUs : Math.max(0L, endPositionUs);
        long j = window.durationUs;
        // With a window duration other than the sentinel, the end is capped at that duration and
        // the start at the end. For example, duration 10s, start 12s and end 15s give start 10s,
        // end 10s and duration 0.
        if (j != -9223372036854775807L) {
            if (jMax > j) {
                jMax = j;
            }
            startPositionUs = startPositionUs > jMax ? jMax : startPositionUs;
        }
        this.startUs = startPositionUs;
        this.endUs = jMax;
        long j2 = this.endUs;
        // The duration is the sentinel whenever the end is.
        this.durationUs = j2 != -9223372036854775807L ? j2 - this.startUs : -9223372036854775807L;
        // The window's dynamic flag is kept only if the clip runs to the window's end: either the
        // end is the sentinel, or it equals a window duration that is not the sentinel.
        this.isDynamic = window.dynamic && (j2 == -9223372036854775807L || (j != -9223372036854775807L && this.endUs == j));
    }

    @Override
    public final PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
        this.timeline.getPeriod(0, period, setIds);
        // The period offset moves back by the clip start. For example, offset 0 and start 2s give
        // -2s, and a 5s clip then reports a 7s period.
        long jPositionInWindowUs = period.positionInWindowUs - this.startUs;
        long j = this.durationUs;
        period.set(period.uid, period.tag, 0, j != -9223372036854775807L ? j - jPositionInWindowUs : -9223372036854775807L, jPositionInWindowUs);
        return period;
    }

    @Override
    public final WindowHolder getWindow(int windowIndex, WindowHolder window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(0, window, 0L);
        // The window now begins at the clip start within the period, and it reports the clip's
        // duration and dynamic flag.
        window.positionInFirstPeriodUs += this.startUs;
        window.durationUs = this.durationUs;
        window.dynamic = this.isDynamic;
        long j = window.defaultPositionUs;
        // A default position is clamped to [start, end] and made relative to start. With a 3s to
        // 8s clip, a default of 1s becomes 0 and a default of 9s becomes 5s.
        if (j != -9223372036854775807L) {
            window.defaultPositionUs = Math.max(j, this.startUs);
            long j2 = window.defaultPositionUs;
            long j3 = this.endUs;
            if (j3 != -9223372036854775807L) {
                j2 = Math.min(j2, j3);
            }
            window.defaultPositionUs = j2 - this.startUs;
        }
        // Presentation start and end move forward by the clip start in milliseconds, but only when
        // they are not the sentinel.
        long jUsToMs = Util.usToMs(this.startUs);
        long j4 = window.presentationStartMs;
        if (j4 != -9223372036854775807L) {
            window.presentationStartMs = j4 + jUsToMs;
        }
        long j5 = window.presentationEndMs;
        if (j5 != -9223372036854775807L) {
            window.presentationEndMs = j5 + jUsToMs;
        }
        return window;
    }
}
