/*
 * Compares the spacing of successive timestamps with the interval between the first two samples,
 * which serves as the reference. From the third sample on, each interval is judged against that
 * reference. The verdict is stored in a 15-slot ring indexed by frameCount % 15, and outlierCount
 * is the number of slots currently flagged. Samples must arrive in time order. reset starts a new
 * run.
 */
package unnamed;

import java.util.Arrays;

public final class FrameIntervalTracker {
    public long firstTimestamp;
    public long firstInterval;
    public long lastTimestamp;
    public long frameCount;
    public long matchingFrameCount;
    public long matchingDuration;
    public int outlierCount;
    public final boolean[] outlierFlags = new boolean[15];

    /**
     * True once more than 15 samples have been seen and the latest interval in every slot matched
     * the reference.
     */
    public final boolean isJanky() {
        return this.frameCount > 15 && this.outlierCount == 0;
    }

    public final void addSample(long timestamp) {
        long count = this.frameCount;
        if (count == 0) {
            this.firstTimestamp = timestamp;
        } else if (count == 1) {
            long interval = timestamp - this.firstTimestamp;
            this.firstInterval = interval;
            this.matchingFrameCount = 1;
            this.matchingDuration = interval;
        } else {
            long interval = timestamp - this.lastTimestamp;
            // Example: the 18th sample has count 17, so it lands in slot 2 and replaces the
            // verdict recorded there at count 2.
            int slot = (int) (count % 15);
            long deviation = Math.abs(interval - this.firstInterval);
            boolean[] flags = this.outlierFlags;
            // intervals within 1,000,000 of the first interval count as matching
            if (deviation <= 1000000L) {
                this.matchingFrameCount++;
                this.matchingDuration += interval;
                if (flags[slot]) {
                    flags[slot] = false;
                    this.outlierCount--;
                }
            } else if (!flags[slot]) {
                flags[slot] = true;
                this.outlierCount++;
            }
        }
        this.frameCount++;
        this.lastTimestamp = timestamp;
    }

    /**
     * The timestamp and reference-interval fields are left as they are, because the next two
     * samples overwrite them.
     */
    public final void reset() {
        this.frameCount = 0;
        this.matchingFrameCount = 0;
        this.matchingDuration = 0;
        this.outlierCount = 0;
        Arrays.fill(this.outlierFlags, false);
    }
}
