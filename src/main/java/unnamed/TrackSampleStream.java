/*
 * Exposes one track of a TrackHolder as a SampleStream. Each call works on the holder's sample
 * queue at trackIndex and uses the holder's playback position. Reads and skips return early while
 * a reset is pending; otherwise prepareTrack is called first, and finishTrack is called when
 * nothing was obtained. maybeThrowError throws queue errors first, then errors kept in the
 * holder's load state.
 */
package unnamed;

import java.io.IOException;

public final class TrackSampleStream implements SampleStream {

    public final TrackHolder trackHolder;
    public final int trackIndex;

    public TrackSampleStream(TrackHolder holder, int trackIndex) {
        this.trackHolder = holder;
        this.trackIndex = trackIndex;
    }

    @Override
    public final void maybeThrowError() {
        try {
            TrackHolder trackHolder = this.trackHolder;
            {
                // A queue error is thrown before the load state is examined.
                trackHolder.sampleQueues[this.trackIndex].maybeThrowError();
            }
            FontCacheEntry fontCacheEntry = trackHolder.loadState;
            {
                FileBufferedSequence fileBufferedSequence = trackHolder.bufferState;
                // Integer.MIN_VALUE from getIndex is replaced by the load's firstIndex below.
                int index = fileBufferedSequence.getIndex(trackHolder.seekPosition);
                IOException iOException = (IOException) fontCacheEntry.loadError;
                {
                    if (iOException != null) {
                        throw iOException;
                    }
                    LoadInfo loadInfo = (LoadInfo) fontCacheEntry.loadInfo;
                    if (loadInfo != null) {
                        if (index == Integer.MIN_VALUE) {
                            index = loadInfo.firstIndex;
                        }
                        IOException iOException2 = loadInfo.error;
                        // A load error is thrown only if it occurred past that index: with index
                        // 4, errorIndex 5 throws and errorIndex 4 does not.
                        if (iOException2 != null && loadInfo.errorIndex > index) {
                            throw iOException2;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Rethrows checked IOExceptions unchanged, even though this override declares no
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isReady() {
        TrackHolder trackHolder = this.trackHolder;
        // Ready means no reset is pending and the queue has data at the current playback position.
        return !trackHolder.isPendingReset() && trackHolder.sampleQueues[this.trackIndex].hasDataAt(trackHolder.playbackPosition);
    }

    @Override
    public final int skipData(long j) {
        TrackHolder trackHolder = this.trackHolder;
        if (trackHolder.isPendingReset()) {
            return 0;
        }
        int i = this.trackIndex;
        trackHolder.prepareTrack(i);
        TrackSampleQueue sampleQueue = trackHolder.sampleQueues[i];
        // Asks the queue how many samples can be skipped from the playback position toward j, then
        // skips that many.
        int skipCount = sampleQueue.skipCount(trackHolder.playbackPosition, j);
        sampleQueue.skip(skipCount);
        // When nothing was skipped, finishTrack runs for this track after the prepareTrack call
        // above.
        if (skipCount == 0) {
            trackHolder.finishTrack(i);
        }
        return skipCount;
    }

    @Override
    public final int readData(TaggedHolder3 taggedHolder3, DecoderInputBuffer decoderInputBuffer, int i) {
        TrackHolder trackHolder = this.trackHolder;
        if (trackHolder.isPendingReset()) {
            // Returns -3 without touching the queue, the same value the queue read can return.
            return -3;
        }
        int i2 = this.trackIndex;
        {
            trackHolder.prepareTrack(i2);
            TrackSampleQueue sampleQueue = trackHolder.sampleQueues[i2];
            {
                int read = sampleQueue.read(taggedHolder3, decoderInputBuffer, i, trackHolder.playbackPosition);
                // A read result of -3 also makes finishTrack run for this track.
                if (read == -3) {
                    trackHolder.finishTrack(i2);
                }
                return read;
            }
        } 
    }

    /**
     * Static accessor that gives other classes the private-style trackIndex value.
     */
    public static int access$getTrackIndex$p(TrackSampleStream trackSampleStream) {
        return trackSampleStream.trackIndex;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception pass the compiler; the method never
        // returns, so callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
