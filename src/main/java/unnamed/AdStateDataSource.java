/*
 * Reports, through the event sink, how the player's dynamic current item starts, grows and ends.
 * requestAd registers this object as a player listener once. After that, non-empty timeline
 * changes and position discontinuities call updateAds, but only while the inherited stopped flag
 * is false. currentIndex at -1 means nothing is tracked, and updateAds compares that with the
 * player's dynamic flag to choose a transition.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

public final class AdStateDataSource extends BaseListener implements Player.Listener {
    /**
     * -1 means not tracking; updateAds sets it when tracking starts and puts -1 back when tracking
     * ends.
     */
    public int currentIndex;
    /**
     * Next media item index recorded at the last start or growth; growth is detected by comparing
     * against it.
     */
    public int itemCount;
    public final Player player;
    /**
     * Turns true on the first requestAd and stays true, so compareAndSet lets only one call add
     * the listener, even when calls race.
     */
    public final AtomicBoolean pending;
    public final AdEventSink eventSink;

    public AdStateDataSource(String logPrefix, Player player, AdEventSink eventSink, AdContext context) {
        super((byte) 3);
        this.pending = new AtomicBoolean(false);
        this.player = player;
        this.eventSink = eventSink;
        logPrefix.concat(" AdStateDataSource");
        this.currentIndex = -1;
        this.itemCount = -1;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        if (!((AtomicBoolean) this.stopped).get()) {
            // Only a discontinuity with reason 4 passes forceEnd as true, and it matters only if
            // this update ends tracking.
            updateAds(reason == 4);
            return;
        }
        SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
        ErrorReporter.getInstance().getClass();
    }

    @Override
    public final void attach() {
        this.player.removeListener(this);
    }

    /**
     * Not tracking but dynamic starts tracking, then emits AdFlagEvent(0) and AdCountEvent(0,
     * size). Tracking and still dynamic emits count events only on growth. Tracking but no longer
     * dynamic resets both fields to -1, then emits AdCountEvent(1, old count, forceEnd) and
     * AdFlagEvent(1). Neither tracking nor dynamic does nothing.
     */
    public final void updateAds(boolean forceEnd) {
        boolean currentAd = this.currentIndex != -1;
        boolean isDynamic = this.player.isCurrentMediaItemDynamic();
        if (currentAd || isDynamic) {
            if (currentAd || !isDynamic) {
                if (currentAd && isDynamic) {
                    int mediaSize = this.player.getNextMediaItemIndex();
                    // Example: itemCount 3 and a next index of 5 emit AdCountEvent(1, 3) then
                    // AdCountEvent(0, 5) and store 5; a next index of 3 or less emits nothing.
                    if (mediaSize > this.itemCount) {
                        SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
                        ErrorReporter.getInstance().getClass();
                        int previousCount = this.itemCount;
                        this.eventSink.emit(new AdCountEvent(1, previousCount, false));
                        this.eventSink.emit(new AdCountEvent(0, mediaSize, false));
                        this.itemCount = mediaSize;
                        return;
                    }
                    return;
                } else if (currentAd && !isDynamic) {
                    // Read before the reset, so the end event carries the count that was being
                    // tracked.
                    int previousCount = this.itemCount;
                    this.currentIndex = -1;
                    this.itemCount = -1;
                    SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
                    ErrorReporter.getInstance().getClass();
                    this.eventSink.emit(new AdCountEvent(1, previousCount, forceEnd));
                    this.eventSink.emit(new AdFlagEvent(1));
                    return;
                } else {
                    return;
                }
            }
            int state = this.player.getPlaybackState();
            int mediaSize = this.player.getNextMediaItemIndex();
            this.currentIndex = state;
            this.itemCount = mediaSize;
            SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
            ErrorReporter.getInstance().getClass();
            this.eventSink.emit(new AdFlagEvent(0));
            this.eventSink.emit(new AdCountEvent(0, mediaSize, false));
            return;
        }
        return;
    }

    @Override
    public final void onTimelineChanged(Timeline mediaItem, int reason) {
        // An empty timeline returns early, so it neither starts nor ends tracking.
        if (mediaItem.isEmpty()) {
            return;
        }
        if (!((AtomicBoolean) this.stopped).get()) {
            updateAds(false);
            return;
        }
        SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
        ErrorReporter.getInstance().getClass();
    }

    public final void requestAd() {
        if (!((AtomicBoolean) this.stopped).get()) {
            if (!this.pending.compareAndSet(false, true)) {
                SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
                ErrorReporter.getInstance().getClass();
            } else {
                SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
                ErrorReporter.getInstance().getClass();
                this.player.addListener(this);
                ErrorReporter.getInstance().getClass();
            }
        } else {
            SynchronizedLazy reporterLazy = ErrorReporter.instanceLazy;
            ErrorReporter.getInstance().getClass();
        }
    }
}
