/*
 * Seek map over several tracks, each with a sample index whose keys array gives times and whose
 * times array gives positions. getSeekPoints picks one or two points from the track at index
 * segmentCount. It takes the floor-lookup sample for the request, and also the ceil-lookup sample
 * when the floor sample is earlier than the request. It then lowers each position to the smallest
 * position any other track has for those same times, so the returned positions reach data for
 * every track.
 */
package unnamed;

public final class SegmentSeekMap implements TrackListener {
    public final long durationUs;
    public final CodecSession[] segments;
    public final int segmentCount;

    public SegmentSeekMap(long durationUs, CodecSession[] segments, int segmentCount) {
        this.durationUs = durationUs;
        this.segments = segments;
        this.segmentCount = segmentCount;
    }

    @Override
    public final SeekPointPair getSeekPoints(long timeUs) {
        CodecSession[] sampleIndexes = this.segments;
        int length = sampleIndexes.length;
        TimeUsPosition positionStart = TimeUsPosition.ZERO;
        // With no tracks, both seek points are the start position.
        if (length == 0) {
            return new SeekPointPair(positionStart, positionStart);
        }
        int primaryIndex = this.segmentCount;
        long firstTimeUs;
        long secondTimeUs;
        long secondPosition;
        long firstPosition;
        // -1 means there is no primary track. The requested time is then used as is, and the
        // position starts at Long.MAX_VALUE, so the first min over another track replaces it.
        if (primaryIndex != -1) {
            SampleIndex targetIndex = sampleIndexes[primaryIndex].output;
            int sampleIndex = targetIndex.findFloorIndex(timeUs);
            // When the floor lookup finds nothing, the ceil lookup is used. If neither finds a
            // sample, the start position is returned.
            if (sampleIndex == -1) {
                sampleIndex = targetIndex.findCeilIndex(timeUs);
            }
            long[] times = targetIndex.times;
            long[] keys = targetIndex.keys;
            if (sampleIndex == -1) {
                return new SeekPointPair(positionStart, positionStart);
            }
            firstTimeUs = keys[sampleIndex];
            firstPosition = times[sampleIndex];
            // A second point is sought only when the chosen sample is earlier than the request and
            // is not the last one. Example: with samples at 0 and 2,000,000 us and a request at
            // 1,000,000 us, the points are 0 and 2,000,000 us, if the lookups return those
            // samples.
            if (firstTimeUs < timeUs && sampleIndex < targetIndex.sampleCount - 1) {
                int nextIndex = targetIndex.findCeilIndex(timeUs);
                if (nextIndex != -1 && nextIndex != sampleIndex) {
                    secondTimeUs = keys[nextIndex];
                    secondPosition = times[nextIndex];
                } else {
                    secondPosition = -1L;
                    // -9223372036854775807 is Long.MIN_VALUE + 1 and marks the absence of a second
                    // point. The later checks compare against the same value.
                    secondTimeUs = -9223372036854775807L;
                }
            } else {
                secondPosition = -1L;
                secondTimeUs = -9223372036854775807L;
            }
        } else {
            firstPosition = Long.MAX_VALUE;
            firstTimeUs = timeUs;
            secondPosition = -1L;
            secondTimeUs = -9223372036854775807L;
        }
        for (int i = 0; i < sampleIndexes.length; i++) {
            if (i != primaryIndex) {
                SampleIndex otherIndex = sampleIndexes[i].output;
                long[] times = otherIndex.times;
                int firstIndex = otherIndex.findFloorIndex(firstTimeUs);
                if (firstIndex == -1) {
                    firstIndex = otherIndex.findCeilIndex(firstTimeUs);
                }
                if (firstIndex != -1) {
                    // Math.min keeps the earliest position any track needs, so positions can only
                    // move backward.
                    firstPosition = Math.min(times[firstIndex], firstPosition);
                }
                if (secondTimeUs != -9223372036854775807L) {
                    int secondIndex = otherIndex.findFloorIndex(secondTimeUs);
                    if (secondIndex == -1) {
                        secondIndex = otherIndex.findCeilIndex(secondTimeUs);
                    }
                    if (secondIndex != -1) {
                        secondPosition = Math.min(times[secondIndex], secondPosition);
                    }
                }
            }
        }
        TimeUsPosition timeUsPosition = new TimeUsPosition(firstTimeUs, firstPosition);
        // Without a second point, both halves of the pair are the same point.
        if (secondTimeUs == -9223372036854775807L) {
            return new SeekPointPair(timeUsPosition, timeUsPosition);
        }
        return new SeekPointPair(timeUsPosition, new TimeUsPosition(secondTimeUs, secondPosition));
    }


    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
