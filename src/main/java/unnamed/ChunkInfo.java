/*
 * Immutable record of one media chunk: its track type, the selected format with its selection
 * reason, flags and data, and its start and end times in microseconds.
 */
package unnamed;

import androidx.media3.common.Format;

public final class ChunkInfo {
    public final long endTimeUs;
    public final Object trackSelectionData;
    public final int trackSelectionFlags;
    public final int trackSelectionReason;
    public final Format trackFormat;
    public final byte trackType;
    public final long startTimeUs;

    public ChunkInfo(int trackType, int trackSelectionReason, Format trackFormat, int trackSelectionFlags, Object trackSelectionData, long startTimeUs, long endTimeUs) {
        // The narrowing cast keeps only the low 8 bits, so type values outside -128..127 wrap
        // around.
        this.trackType = (byte) trackType;
        this.trackSelectionReason = trackSelectionReason;
        this.trackFormat = trackFormat;
        this.trackSelectionFlags = trackSelectionFlags;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
