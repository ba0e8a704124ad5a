/*
 * Finds seek positions in a stream whose frames begin with a two-byte sync word by scanning
 * forward with peek reads. findNextSync moves the peek position byte by byte until the frame
 * header reader accepts a header, and returns the sample number it reports. seek runs that scan
 * twice to bracket the target between two consecutive frames.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteOrder;

public final class SeekPointSearcher implements TimestampSeeker {
    public final StreamMetadata config;
    public final int syncByte;
    /**
     * Reused output slot filled by the frame header reader on each successful parse; findNextSync
     * returns its sampleNumber.
     */
    public final SampleNumberHolder seekResult;

    public SeekPointSearcher(StreamMetadata config, int syncByte) {
        this.config = config;
        this.syncByte = syncByte;
        this.seekResult = new SampleNumberHolder();
    }

    @Override
    public final RetryState seek(ExtractorInput input, long targetTimeUs) throws IOException {
        // The read position at entry is kept so the "target is earlier" result can point back to
        // where the search started.
        long position = input.getPosition();
        long nextPosition;
        long ceilingPosition;
        long ceilingTimeUs;
        long next = findNextSync(input);
        nextPosition = input.getPeekPosition();
        // Skips at least 6 bytes, or the minimum frame size if that is larger, past the first
        // frame so the second scan finds the following frame and not the same one.
        input.advancePeekPosition(Math.max(6, this.config.minFrameSize));
        ceilingTimeUs = findNextSync(input);
        ceilingPosition = input.getPeekPosition();
        // For example, with frame values 100 and 200: a target of 150 gives status 0 at the first
        // frame's position, a target of 250 gives -2 with 200 and the second frame's position, and
        // a target of 50 gives -1 with 100 and the starting position.
        return (next > targetTimeUs || ceilingTimeUs <= targetTimeUs) ? (ceilingTimeUs <= targetTimeUs ? new RetryState(-2, ceilingTimeUs, ceilingPosition) : new RetryState(-1, next, position)) : new RetryState(0, -9223372036854775807L, nextPosition);
    }

    public final long findNextSync(ExtractorInput input) throws IOException {
        // The last 6 bytes are never tried as a frame start, so a scan near the end stops without
        // reading past the input.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            long framePosition = input.getPeekPosition();
            Mp4BoxReader keyframe = new Mp4BoxReader(17);
            byte[] header = keyframe.data;
            boolean found = false;
            input.peekFully(header, 0, 2);
            // The first two peeked bytes are compared with syncByte as one unsigned big-endian
            // 16-bit value.
            char bigEndian = keyframe.getChar(0, ByteOrder.BIG_ENDIAN);
            if (bigEndian == this.syncByte) {
                int bytesPeeked = 0;
                int read;
                // Peek the rest of the frame header after the two sync bytes.
                while (bytesPeeked < 15 && (read = input.readSome(header, bytesPeeked + 2, 15 - bytesPeeked)) != -1) {
                    bytesPeeked += read;
                }
                // The buffer limit covers only the bytes actually obtained, so a short read near
                // the end leaves the parser fewer than 17 bytes.
                keyframe.setLimit(bytesPeeked + 2);
                input.resetPeekPosition();
                // Moves the peek position back to the candidate frame start, so after a match the
                // caller's peek position sits on that frame.
                input.advancePeekPosition((int) (framePosition - input.getPosition()));
                found = FrameHeaderReader.readFrameHeader(keyframe, this.config, this.syncByte, this.seekResult);
            } else {
                input.resetPeekPosition();
                input.advancePeekPosition((int) (framePosition - input.getPosition()));
            }
            if (found) {
                break;
            }
            // Reached only when no frame was accepted; the next candidate starts one byte later.
            input.advancePeekPosition(1);
        }
        // When no frame is found before the end, the peek position moves to the end of input and
        // the stream's total sample count is returned.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            int advancePeekPosition2 = (int) (input.getLength() - input.getPeekPosition());
            input.advancePeekPosition(advancePeekPosition2);
            return this.config.totalSamples;
        }
        return this.seekResult.sampleNumber;
    }
}
