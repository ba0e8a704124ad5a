/*
 * Maps between byte positions and playback time for a stream treated as constant bitrate. Each
 * byte after the first frame position is worth 8,000,000 / bitrate microseconds. Seek targets are
 * rounded down to whole frames and clamped to the data. A second point one frame later is offered
 * when the rounded point falls before the requested time. An input length of -1 means the length
 * is unknown: no duration is computed, and seeking is allowed only by the flag. withContentLength
 * rebuilds the index from the values captured at construction, with a new length.
 */
package unnamed;

public final class FixedSegmentIndex
implements Timeline2,
Clock {
    public final long inputLength;
    public final long firstFramePosition;
    public final int frameSize;
    public final int bitrate;
    public final boolean allowSeeksIfLengthUnknown;
    public final boolean stable;
    public final long dataSize;
    public final long durationUs;
    public final long initialFramePosition;
    public final int initialBitrate;
    public final int initialFrameSize;
    public final boolean initialAllowSeeks;
    public final long dataEndPosition;

    public FixedSegmentIndex(int bitrate, int frameSize, long inputLength, long firstFramePosition) {
        this(inputLength, firstFramePosition, bitrate, frameSize, false, true);
    }

    public FixedSegmentIndex(long inputLength, long firstFramePosition, FrameHeader frameHeader, boolean allowSeeksIfLengthUnknown) {
        this(inputLength, firstFramePosition, frameHeader.bitrate, frameHeader.frameSize, allowSeeksIfLengthUnknown, true);
    }

    public FixedSegmentIndex(long inputLength, long firstFramePosition, int bitrate, int frameSize, boolean allowSeeksIfLengthUnknown, boolean stable) {
        this.inputLength = inputLength;
        this.firstFramePosition = firstFramePosition;
        // A frame size of -1 becomes 1, so seeks then round to single bytes. initialFrameSize
        // still keeps the raw -1.
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.bitrate = bitrate;
        this.allowSeeksIfLengthUnknown = allowSeeksIfLengthUnknown;
        this.stable = stable;
        if (inputLength == -1L) {
            this.dataSize = -1L;
            // With an unknown length, the data size stays -1 and the duration is set to
            // Long.MIN_VALUE + 1 rather than computed.
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = inputLength - firstFramePosition;
            // Example: 1,000,000 bytes at 128,000 bit/s give 1,000,000 * 8,000,000 / 128,000 =
            // 62,500,000 us. A negative data size counts as 0.
            this.durationUs = Math.max(0L, this.dataSize) * 8000000L / (long)bitrate;
        }
        this.initialFramePosition = firstFramePosition;
        this.initialBitrate = bitrate;
        this.initialFrameSize = frameSize;
        this.initialAllowSeeks = allowSeeksIfLengthUnknown;
        this.dataEndPosition = inputLength == -1L ? -1L : inputLength;
    }

    @Override
    public final long getTimeUsAtPosition(long position) {
        // Positions before the first frame map to time 0. Bitrate must be non-zero, because long
        // division by 0 throws ArithmeticException.
        return Math.max(0L, position - this.firstFramePosition) * 8000000L / (long)this.bitrate;
    }

    @Override
    public final boolean isStable() {
        return this.stable;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long dataSize = this.dataSize;
        long firstFramePosition = this.firstFramePosition;
        // With the length unknown and seeking not allowed, every request maps to the first frame
        // at time 0, one point returned twice.
        if (dataSize == -1L && !this.allowSeeksIfLengthUnknown) {
            TimeUsPosition start = new TimeUsPosition(0L, firstFramePosition);
            return new SeekPoints(start, start);
        }
        int bitrate = this.bitrate;
        // Converts the target time to a byte count. For example, at 128,000 bit/s a target of
        // 10,000,000 us gives 128,000 * 10,000,000 / 8,000,000 = 160,000 bytes.
        long bytes = bitrate * timeUs / 8000000L;
        long frameSize = this.frameSize;
        // Integer division rounds down to a frame boundary. With a frame size of 417, 160,000
        // becomes 383 * 417 = 159,711.
        long aligned = bytes / frameSize * frameSize;
        // With a known length, the offset is capped at the start of the last whole frame. It is
        // then floored at 0, so short data or a negative time lands on the first frame, and
        // finally shifted by firstFramePosition.
        long position = Math.max(dataSize != -1L ? Math.min(aligned, dataSize - frameSize) : aligned, 0L) + firstFramePosition;
        long seekTimeUs = Math.max(0L, position - firstFramePosition) * 8000000L / bitrate;
        TimeUsPosition first = new TimeUsPosition(seekTimeUs, position);
        // This branch applies when the length is known and the rounded point's time is before the
        // target. If the next frame still starts inside the input, it becomes the second point, so
        // the pair brackets the target. Otherwise one point is returned twice.
        if (dataSize != -1L && seekTimeUs < timeUs) {
            long nextPosition = position + frameSize;
            if (nextPosition < this.inputLength) {
                long nextTimeUs = Math.max(0L, nextPosition - firstFramePosition) * 8000000L / bitrate;
                TimeUsPosition second = new TimeUsPosition(nextTimeUs, nextPosition);
                return new SeekPoints(first, second);
            }
        }
        return new SeekPoints(first, first);
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final boolean isSeekable() {
        // The index is seekable whenever the length is known. With a length of -1 it is seekable
        // only when the flag allows it.
        return this.dataSize != -1L || this.allowSeeksIfLengthUnknown;
    }

    @Override
    public final int getAverageBitrate() {
        return this.initialBitrate;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    /**
     * Passes the raw frame size from before the -1 to 1 replacement, and marks the result not
     * stable. The other constructors always pass true.
     */
    public final FixedSegmentIndex withContentLength(long inputLength) {
        return new FixedSegmentIndex(inputLength, this.initialFramePosition, this.initialBitrate, this.initialFrameSize, this.initialAllowSeeks, false);
    }
}
