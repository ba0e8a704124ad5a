/*
 * Segment consumer: init supplies timing, format and track-id helpers; consume reads boxes and may
 * throw ParserException.
 */
package unnamed;

import androidx.media3.common.ParserException;

public interface SegmentListener {

    void consume(int flags, Mp4BoxReader mp4BoxReader) throws ParserException;

    void init(TimeAdjuster timeAdjuster, FormatSupport formatSupport, TrackIdCounter counter);

    void seek();
}
