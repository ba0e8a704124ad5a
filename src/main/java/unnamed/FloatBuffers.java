/*
 * The static initializer works through ScatterMap's capacity calculation and control-group setup
 * for a requested size of zero. It then publishes a shared zero-length array as emptyFloats, the
 * only value this class exposes.
 */
package unnamed;

import androidx.collection.ScatterMapKt;

import java.util.Arrays;

public abstract class FloatBuffers {
    public static final float[] emptyFloats;

    static {
        int requested = ScatterMapKt.unloadedCapacity(0);
        // A positive request is rounded by normalizeCapacity and raised to at least 7. A request
        // of zero or less gives capacity 0.
        int capacity = requested > 0 ? Math.max(7, ScatterMapKt.normalizeCapacity(requested)) : 0;
        // ((capacity + 15) & -8) >> 3 gives the number of longs. For capacity 7: 22 & -8 = 16, and
        // 16 >> 3 = 2 longs.
        long[] groups = capacity != 0 ? new long[((capacity + 15) & (-8)) >> 3] : ScatterMapKt.EmptyGroup;
        if (capacity != 0) {
            Arrays.fill(groups, 0, ((capacity + 15) & (-8)) >> 3, -9187201950435737472L);
        }
        // Writes the sentinel byte that follows the last slot.
        int index = capacity >> 3;
        // This is the bit offset of byte number capacity inside its long. Capacity 7 gives index 0
        // and shift 56.
        int shift = (capacity & 7) << 3;
        long group = groups[index];
        long mask = 255L << shift;
        groups[index] = (group & (~mask)) | mask;
        float[] values = new float[capacity];
        emptyFloats = new float[0];
    }
}
