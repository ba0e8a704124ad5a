/*
 * Builds a piecewise speed table from a SpeedProvider by walking its change points, starting from
 * position zero, until the provider reports no further change. Three parallel arrays of equal
 * length record, for each segment, a running total of speed-scaled durations, the input position
 * where the segment starts, and the speed in force from there.
 */
package unnamed;

import androidx.media3.common.audio.SpeedProvider;

import java.util.Arrays;

public final class SpeedProfile {
    public final long[] timesUs;
    public final long[] positionsUs;
    public final float[] speeds;

    public SpeedProfile(SpeedProvider speedProvider) {
        // Both buffers start at 32 entries and double when full, so the 33rd entry copies them to
        // 64; they are trimmed to the final count at the end.
        long[] timesUs = new long[32];
        long[] positionsUs = new long[32];
        java.util.ArrayList speedsList = new java.util.ArrayList();
        long startPositionUs = 0L;
        int index = 0;
        float currentSpeed = speedProvider.getSpeed(startPositionUs);
        if (index == timesUs.length) {
            timesUs = Arrays.copyOf(timesUs, index * 2);
        }
        timesUs[index] = startPositionUs;
        index++;
        if (index - 1 == positionsUs.length) {
            positionsUs = Arrays.copyOf(positionsUs, (index - 1) * 2);
        }
        positionsUs[index - 1] = startPositionUs;
        speedsList.add(Float.valueOf(currentSpeed));

        long nextChangeTimeUs = speedProvider.getNextSpeedChangeTimeUs(startPositionUs);

        // The starting speed must be positive; the same check repeats for each later segment
        // inside the loop.
        ArgumentChecks.checkArgument(currentSpeed > 0.0f);
        long profileIndex = 0L;
        long currentTimeUs = 0L;
        // The loop ends on the sentinel one above Long.MIN_VALUE, which the provider returns once
        // there is no later change.
        while (nextChangeTimeUs != -9223372036854775807L) {
            // Each change time must lie strictly after the previous one.
            ArgumentChecks.checkArgument(nextChangeTimeUs > currentTimeUs);
            ArgumentChecks.checkArgument(currentSpeed > 0.0f);
            long deltaTimeUs = nextChangeTimeUs - currentTimeUs;
            // The segment just ended is scaled by the speed in force over it and added to the
            // running total. With changes at 1000 and 3000, the second entry covers 0 to 1000 at
            // the speed read at 0, and the third adds the 2000 between them at the speed read at
            // 1000.
            long profileTimeChange = TimeScaling.scale(currentSpeed, deltaTimeUs);
            profileIndex += profileTimeChange;

            currentSpeed = speedProvider.getSpeed(nextChangeTimeUs);

            if (index == timesUs.length) {
                timesUs = Arrays.copyOf(timesUs, index * 2);
            }
            timesUs[index] = profileIndex;
            index++;
            if (index - 1 == positionsUs.length) {
                positionsUs = Arrays.copyOf(positionsUs, (index - 1) * 2);
            }
            positionsUs[index - 1] = nextChangeTimeUs;
            speedsList.add(Float.valueOf(currentSpeed));

            currentTimeUs = nextChangeTimeUs;
            nextChangeTimeUs = speedProvider.getNextSpeedChangeTimeUs(nextChangeTimeUs);
        }

        this.timesUs = Arrays.copyOf(timesUs, index);
        this.positionsUs = Arrays.copyOf(positionsUs, index);
        // The boxed speeds are unboxed into a float array whose length matches the two trimmed
        // long arrays.
        Object[] speedArray = speedsList.toArray();
        float[] speeds = new float[speedArray.length];
        for (int i = 0; i < speedArray.length; i++) {
            speeds[i] = ((Float) speedArray[i]).floatValue();
        }
        this.speeds = speeds;
    }
}
