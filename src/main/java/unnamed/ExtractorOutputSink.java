/*
 * Receives parsed media output: format data, sample data, the end of each sample with its byte
 * count and microsecond time, key-frame marks, and the end of all tracks.
 */
package unnamed;

import androidx.media3.common.ParserException;

public interface ExtractorOutputSink {
    void onFormat(Mp4BoxReader mp4BoxReader) throws ParserException;

    void onSampleData(FormatSupport formatSupport, TrackIdSource trackIdSource);

    void onSampleEnd(int amountAvailable, long timeUs);

    void onTracksEnded();

    void setKeyFrame(boolean isKeyFrame);
}
