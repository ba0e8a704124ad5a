/*
 * Timeline over one MediaItem. o returns 1, and m fills the caller's lke for that item whatever
 * windowIndex is asked for, then returns the same object.
 */
package unnamed;

/**
 * A timeline with exactly one window.
 */
public final class SingleWindowTimeline extends mke {
    public final androidx.media3.common.MediaItem mediaItem;

    public SingleWindowTimeline(androidx.media3.common.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final lke m(int windowIndex, lke window, long defaultPositionProjectionUs) {
        // Each -9223372036854775807L is Long.MIN_VALUE + 1; the position projection argument is
        // not used.
        window.b(lke.p, mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, false, true, null,
                0L, -9223372036854775807L, 0, 0, 0L);
        window.j = true;
        return window;
    }

    @Override
    public final int o() {
        return 1;
    }
}
