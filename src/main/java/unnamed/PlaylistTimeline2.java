/*
 * Builds a timeline from a list of segments plus an optional trailing segment, each used for one
 * window and one period at the same index. When the trailing segment is present it sits at index
 * segments.size(), and getSegment resolves every index for f and m. withAds returns a new timeline
 * with ad segments spliced in, leaving this one unchanged. Lookups by uid or period index throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class PlaylistTimeline2 extends mke {
    public static final PlaylistTimeline2 EMPTY;
    /**
     * One shared object serves as the uid of every window m fills.
     */
    public static final Object UID;

    static {
        e76 listInit = k76.b;
        EMPTY = new PlaylistTimeline2(g6b.e, null);
        UID = new Object();
    }

    public final k76 segments;
    /**
     * When non-null, this segment adds one to o() and is what getSegment returns for index
     * segments.size().
     */
    public final TimelineSegment trailingSegment;

    public PlaylistTimeline2(k76 segments, TimelineSegment trailingSegment) {
        this.segments = segments;
        this.trailingSegment = trailingSegment;
    }

    @Override
    public final int b(Object uid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PlaylistTimeline2)) {
            return false;
        }
        PlaylistTimeline2 that = (PlaylistTimeline2) object;
        return Objects.equals(this.segments, that.segments)
                && Objects.equals(this.trailingSegment, that.trailingSegment);
    }

    @Override
    public final jke f(int periodIndex, jke period, boolean setIds) {
        // For each period, f passes the segment's id, the period index and the segment duration
        // run through ylf.S, with a zero final argument.
        TimelineSegment segment = getSegment(periodIndex);
        period.i(
                segment.id,
                null,
                periodIndex,
                ylf.S(segment.duration),
                0L);
        return period;
    }

    @Override
    public final int h() {
        return o();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(segments, trailingSegment);
    }

    @Override
    public final Object l(int periodIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final lke m(
            int windowIndex, lke window, long defaultPositionProjectionUs) {
        TimelineSegment segment = getSegment(windowIndex);
        androidx.media3.common.MediaItem mediaItem = segment.mediaItem;
        long durationUs = ylf.S(segment.duration);
        // Every window gets the same UID and the segment's media item, with windowIndex as both
        // index arguments and the converted duration.
        window.b(
                UID,
                mediaItem,
                null,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                true,
                false,
                null,
                0L,
                durationUs,
                windowIndex,
                windowIndex,
                0L);
        return window;
    }

    @Override
    public final int o() {
        // For example, three segments plus a trailing segment give 4; h() returns the same count.
        return segments.size() + (trailingSegment == null ? 0 : 1);
    }

    /**
     * adInsertionIndex must lie in 0..segments.size(). Inserting two ads at 1 into [A, B] gives
     * [A, ad1, ad2, B], and the trailing segment is carried over unchanged.
     */
    public final PlaylistTimeline2 withAds(int adInsertionIndex, List ads) {
        d76 segmentInsertedBuilder = new d76(4);
        segmentInsertedBuilder.d(segments.subList(0, adInsertionIndex));
        for (int i = 0; i < ads.size(); i++) {
            segmentInsertedBuilder.c(new TimelineSegment((androidx.media3.common.MediaItem) ads.get(i), -1L, -9223372036854775807L));
        }
        segmentInsertedBuilder.d(
                segments.subList(adInsertionIndex, segments.size()));
        return new PlaylistTimeline2(segmentInsertedBuilder.g(), trailingSegment);
    }

    /**
     * This returns the segment's id field, not a computed position, and -1 for any index outside
     * the list; the trailing segment is never reached here.
     */
    public final long getPositionInWindowUs(int index) {
        return index >= 0 && index < segments.size()
                ? ((TimelineSegment) segments.get(index)).id : -1L;
    }

    /**
     * Any index outside 0..segments.size()-1 throws from segments.get, and so does segments.size()
     * itself when there is no trailing segment.
     */
    public final TimelineSegment getSegment(int index) {
        return index == segments.size() && trailingSegment != null
                ? trailingSegment : (TimelineSegment) segments.get(index);
    }
}
