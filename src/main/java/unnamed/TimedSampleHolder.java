/*
 * Chunk base that adds start and end positions and per-sample sizes. The fourth and fifth long
 * arguments become the positions, and the rest go to SampleChunk.
 */
package unnamed;

public abstract class TimedSampleHolder extends SampleChunk {
    public final long endPosition;
    public SampleOutputs formatHolder;
    public final long startPosition;
    public int[] sampleSizes;

    public TimedSampleHolder(MediaDataSource2 mediaDataSource2, h93 dataSpec, androidx.media3.common.b bVar, int i, Object obj, long j, long j2, long j3, long j4, long j5) {
        super(mediaDataSource2, dataSpec, bVar, i, obj, j, j2, j5);
        this.startPosition = j3;
        this.endPosition = j4;
    }

    public final int getSampleSize(int i) {
        int[] iArr = this.sampleSizes;
        // sampleSizes must be assigned first, since getClass throws NullPointerException on null,
        // and an out-of-range index throws.
        iArr.getClass();
        return iArr[i];
    }
}
