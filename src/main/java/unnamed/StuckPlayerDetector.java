/*
 * Watches a player in playback state 2 with play-when-ready set and no suppression reason. It
 * stops the player with an error once its progress snapshot has stayed unchanged for 600,000 ms.
 * The snapshot is the period uid, the ad group and ad indices, the position and the buffered
 * amount. Each update either compares the current snapshot with the stored one, or stores it,
 * restamps the time and re-queues delayed message 1 on the main handler. Outside the watched
 * state, the message is removed and tracking stops, so the next qualifying update starts a fresh
 * snapshot.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.os.SystemClock;

import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.Objects;

public final class StuckPlayerDetector {
    public final BasicSelector components;
    /**
     * Realtime in ms of the last change seen in the snapshot. The timeout is measured from this
     * value.
     */
    public long lastChangeRealtimeMs;
    public boolean tracking;
    public Object lastPeriodUid;
    public int lastAdGroupIndex;
    public int lastAdIndexInAdGroup;
    public long lastPositionMs;
    public long lastBufferedMs;

    public StuckPlayerDetector(BasicSelector basicSelector) {
        this.components = basicSelector;
    }

    public final void update() {
        BasicSelector components = this.components;
        HandlerWrapper mainChain = (HandlerWrapper)components.mainChain;
        PlayerImpl player = (PlayerImpl)components.player;
        // Any other combination falls through to the end of the method, which stops tracking.
        if (player.getPlaybackState() == 2 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0) {
            PlaybackTimeline timeline = player.getCurrentTimeline();
            Object periodUid;
            if (timeline.isEmpty()) {
                periodUid = null;
            } else {
                periodUid = timeline.getUidOfPeriod(player.getCurrentPeriodIndex());
            }
            int adGroupIndex = player.getCurrentAdGroupIndex();
            int adIndexInAdGroup = player.getCurrentAdIndexInAdGroup();
            long positionMs = player.getCurrentPosition();
            // The offset is how far playback moved past the start position, and buffered is the
            // buffered position minus that offset, each floored at 0. Example: start 1,000,
            // position 5,000 and buffered 8,000 give offset 4,000 and buffered 4,000.
            long offsetMs = Math.max(0L, positionMs - player.getStartPosition());
            long bufferedMs = Math.max(0L, player.getBufferedPosition() - offsetMs);
            // Outside an ad and with a known period, the position is reduced by the period's
            // position in the window, converted from microseconds to milliseconds.
            if (periodUid != null && adGroupIndex == -1) {
                positionMs -= Util.usToMs(timeline.getPeriodByUid(periodUid, (PeriodInfo)components.head).positionInWindowUs);
            }
            ((SystemClockSource)components.tail).getClass();
            // Elapsed realtime is used, so changes to the wall clock do not shift the timeout.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The snapshot counts as unchanged only while tracking is on and all five values
            // match. The first update after tracking stops never matches.
            if (this.tracking && Objects.equals(periodUid, this.lastPeriodUid) && adGroupIndex == this.lastAdGroupIndex && adIndexInAdGroup == this.lastAdIndexInAdGroup && (positionMs == this.lastPositionMs && bufferedMs == this.lastBufferedMs)) {
                // Nothing has changed for the whole timeout: report the player as stuck.
                if (elapsedRealtime - this.lastChangeRealtimeMs >= 600000L) {
                    // The timestamp is not refreshed here, so every later unchanged update past
                    // the timeout stops the player again.
                    StuckPlayerListener listener = (StuckPlayerListener)components.coordinator;
                    StuckPlayerException exception = new StuckPlayerException(1, 600000);
                    ((StuckPlayerHandler)listener).player.stopWithError(new ExoPlaybackException(2, exception, 1003));
                }
                // An unchanged snapshot leaves the stored time and the queued message untouched,
                // so the timeout runs from the last change.
                return;
            }
            this.tracking = true;
            this.lastChangeRealtimeMs = elapsedRealtime;
            this.lastPeriodUid = periodUid;
            this.lastAdGroupIndex = adGroupIndex;
            this.lastAdIndexInAdGroup = adIndexInAdGroup;
            this.lastPositionMs = positionMs;
            this.lastBufferedMs = bufferedMs;
            // Any earlier message 1 is removed before the new one is queued, so the delay restarts
            // from this change.
            mainChain.removeMessages(1);
            mainChain.handler.sendEmptyMessageDelayed(1, 600000L);
            return;
        }
        // This class queues message 1 only while tracking is on, so the removal is needed only in
        // that case.
        if (this.tracking) {
            mainChain.removeMessages(1);
        }
        this.tracking = false;
    }
}
