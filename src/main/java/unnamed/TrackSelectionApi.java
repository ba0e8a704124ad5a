package unnamed;

import java.util.List;

/**
 * Contract for a track selection over indexed formats. Implementers map formats to indices and
 * blacklist an index with a long argument. They also report the current selection and react to
 * playback state and updateSelection calls. enable and disable do nothing by default, and
 * shouldCancelChunkLoad returns false by default, so implementers override them only when needed.
 */
public interface TrackSelectionApi {
    boolean blacklist(int i, long j);

    boolean isBlacklisted(int i, long j);

    androidx.media3.common.b getFormat(int i);

    int getFormatIndexInGroup(int i);

    default void enable() {
    }

    default void disable() {
    }

    int indexOfFormat(androidx.media3.common.b bVar);

    int getSelectedIndex();

    int getSelectedIndexInTrack();

    androidx.media3.common.b getSelectedFormat();

    int indexOfGroupIndex(int i);

    int getPreferredQueueSize(long j, List list);

    Object getSelectedPeriodId();

    int getSelectedTrackIndex();

    TrackInfo getTrackInfo();

    int length();

    void reset();

    default boolean shouldCancelChunkLoad(long j, ChunkInfo chunkInfo, List list) {
        return false;
    }

    void setPlaying(boolean z);

    void setPlaybackSpeed(float f);

    void updateSelectedTrack();

    void updateSelection(long j, long j2, long j3, List list, ChunkIterator[] chunkIteratorArr);
}
