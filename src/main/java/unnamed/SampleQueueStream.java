/*
 * Sample stream that serves the timed events of an EventTrack as encoded samples, with the format
 * sent first. readIndex is the next sample in sampleTimesUs, and skipData only moves it forward.
 * resetTrack swaps in a new track while keeping the read position or applying a pending seek. When
 * appendable, running out of samples returns -3 instead of signalling the end, so samples added
 * through resetTrack can still be read.
 */
package unnamed;

public final class SampleQueueStream implements SampleStream {
    // Marker for a time that is not set
    private static final long TIME_UNSET = -9223372036854775807L;

    public final EventEncoder encoder = new EventEncoder((byte) 20);
    public boolean formatSent;
    public final androidx.media3.common.b format;
    public int readIndex;
    public boolean appendable;
    public long[] sampleTimesUs;
    /**
     * Pending seek target, kept only while appendable and every current sample is earlier than it.
     */
    public long seekTimeUs = TIME_UNSET;
    public EventTrack track;

    public SampleQueueStream(EventTrack track, androidx.media3.common.b format, boolean appendable) {
        this.format = format;
        this.track = track;
        sampleTimesUs = track.timesUs;
        resetTrack(track, appendable);
    }

    @Override
    public final void maybeThrowError() {
    }

    public final void resetTrack(EventTrack newTrack, boolean appendable) {
        // Time of the last sample already read, taken before the track is replaced so the position
        // can be found again in the new times.
        long previousTimeUs = readIndex == 0 ? TIME_UNSET : sampleTimesUs[readIndex - 1];
        this.appendable = appendable;
        track = newTrack;
        sampleTimesUs = newTrack.timesUs;
        long pendingSeekUs = seekTimeUs;
        if (pendingSeekUs != TIME_UNSET) {
            int newIndex = readIndex = LongArraySearch.ceilIndex(sampleTimesUs, pendingSeekUs, true);
            // With times [0, 10] and a pending seek to 25, the index becomes 2, the array length.
            // The seek stays pending when appendable and is cleared otherwise.
            seekTimeUs = this.appendable && newIndex == sampleTimesUs.length ? pendingSeekUs : TIME_UNSET;
        } else if (previousTimeUs != TIME_UNSET) {
            // With no pending seek, the index is found again from the last read time in the new
            // times array.
            readIndex = LongArraySearch.ceilIndex(sampleTimesUs, previousTimeUs, false);
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int skipData(long positionUs) {
        // Taking the max with readIndex means the index never moves back, so the count returned is
        // zero or more.
        int newIndex = Math.max(readIndex, LongArraySearch.ceilIndex(sampleTimesUs, positionUs, true));
        int skipped = newIndex - readIndex;
        readIndex = newIndex;
        return skipped;
    }

    @Override
    public final int readData(TaggedHolder3 holder, SampleBuffer buffer, int readFlags) {
        int index = readIndex;
        boolean atEnd;
        if (index == sampleTimesUs.length) {
            atEnd = true;
        } else {
            atEnd = false;
        }
        // At the end of a non-appendable track, marks the buffer with flag 4 and returns -4 before
        // any format handling.
        if (atEnd && !appendable) {
            buffer.flags = 4;
            return -4;
        }
        // The format goes out first when bit 2 of readFlags requests it or none has been sent yet;
        // this returns -5 without moving readIndex.
        if ((readFlags & 2) != 0 || !formatSent) {
            holder.extra = format;
            formatSent = true;
            return -5;
        }
        // Appendable and exhausted: returns -3 and leaves the buffer untouched.
        if (atEnd) {
            return -3;
        }
        // With bit 1 set, readIndex stays put, so the next call returns the same sample again.
        if ((readFlags & 1) == 0) {
            readIndex = index + 1;
        }
        // With bit 4 set, the event is not encoded or copied, but the timestamp and flags below
        // are still written.
        if ((readFlags & 4) == 0) {
            TrackEvent event = track.events[index];
            byte[] bytes = encoder.encode(event);
            // Grows the buffer before put so the encoded bytes fit.
            buffer.ensureSpaceForWrite(bytes.length);
            buffer.data.put(bytes);
        }
        buffer.timeUs = sampleTimesUs[index];
        buffer.flags = 1;
        return -4;
    }
}
