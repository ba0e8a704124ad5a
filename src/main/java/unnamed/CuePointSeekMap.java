/*
 * Builds a seek index from the cue points stored under one key of a SparseArray, then answers
 * seek, seekability and duration queries. The constructor copies each cue's time and cluster byte
 * position into parallel arrays. It derives each chunk's size and duration from the following cue
 * and ends the last kept chunk at the file end and the total duration. Without cues the delegate
 * stays null, and seeks return a pair of zero positions.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.List;

public final class CuePointSeekMap implements TrackListener {
    public final ChunkSeekIndex delegate;
    public final SparseArray cuePoints;
    public final long durationUs;
    public final int key;

    public CuePointSeekMap(SparseArray cuePoints, long durationUs, int key, long mediaStartOffsetBytes, long fileSize) {
        ChunkSeekIndex seekMap;
        this.cuePoints = cuePoints;
        this.durationUs = durationUs;
        this.key = key;
        // A missing or empty list leaves the delegate null, so getSeekPoints falls back to
        // position zero.
        List<CuePoint> cues = (List)cuePoints.get(key);
        boolean hasCues = cues != null && !cues.isEmpty();
        if (!hasCues) {
            seekMap = null;
        } else {
            int cuePointsSize = cues.size();
            int[] sizes = new int[cuePointsSize];
            long[] offsets = new long[cuePointsSize];
            long[] durationsUs = new long[cuePointsSize];
            long[] timesUs = new long[cuePointsSize];

            int index;
            for(int i = 0; i < cuePointsSize; ++i) {
                index = i;
                CuePoint cuePoint = (CuePoint)cues.get(i);
                timesUs[index] = cuePoint.timeUs;
                offsets[index] = cuePoint.clusterPosition;
            }

            int i;
            // Example: cues at times 0, 2000000, 5000000 and offsets 100, 400, 900 give sizes 300
            // and 500 and durations 2000000 and 3000000 for the first two chunks. The last chunk
            // is filled in below.
            for(i = 0; i < cuePointsSize - 1; ++i) {
                sizes[i] = (int)(offsets[i + 1] - offsets[i]);
                durationsUs[i] = timesUs[i + 1] - timesUs[i];
            }

            // Find the last cue point that starts before the total duration.
            for(index = cuePointsSize - 1; index > 0 && timesUs[index] >= durationUs; --index) {
                ;
            }

            // The search stops at index 0 at the latest, so the first cue is always kept. With
            // mediaStartOffsetBytes 0 and fileSize 1000, a last kept cue at offset 900 gets size
            // 100, and its duration is whatever remains of durationUs.
            sizes[index] = (int)(mediaStartOffsetBytes + fileSize - offsets[index]);
            durationsUs[index] = durationUs - timesUs[index];
            // Entries after index are dropped by copying only index + 1 elements of each array.
            if (index < cuePointsSize - 1) {
                LogHelper.warn("Discarding trailing cue points with timestamps greater than total duration.");
                seekMap = new ChunkSeekIndex(Arrays.copyOf(sizes, index + 1), Arrays.copyOf(offsets, index + 1), Arrays.copyOf(durationsUs, index + 1), Arrays.copyOf(timesUs, index + 1));
            } else {
                seekMap = new ChunkSeekIndex(sizes, offsets, durationsUs, timesUs);
            }
        }

        this.delegate = seekMap;
    }

    @Override
    public final boolean isSeekable() {
        // Applies the same non-empty test as the constructor, but to the array's current contents
        // for this key.
        List<CuePoint> cues = (List)this.cuePoints.get(this.key);
        return cues != null && !cues.isEmpty();
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        return this.delegate != null ? this.delegate.getSeekPoints(timeUs) : new SeekPointPair(TimeUsPosition.ZERO, TimeUsPosition.ZERO);
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
