/*
 * Min-heap of long values that hands out a stable integer handle for each added value. values and
 * handles are parallel heap arrays. positions maps a handle to its current heap index, and for
 * unused handles it links to the next free handle, starting from freeHandle. swap and add keep
 * both directions of that mapping in step.
 */
package unnamed;

public final class IndexedLongHeap {
    public int size;
    public long[] values;
    public int[] handles;
    public int[] positions;
    public int freeHandle;

    /**
     * Exchanges two heap slots and rewrites positions for both handles, so positions[handles[k]]
     * == k keeps holding for every slot.
     */
    public final void swap(int i, int i2) {
        long[] values = this.values;
        int[] handles = this.handles;
        int[] positions = this.positions;
        long value = values[i];
        values[i] = values[i2];
        values[i2] = value;
        int handle = handles[i];
        int otherHandle = handles[i2];
        handles[i] = otherHandle;
        handles[i2] = handle;
        positions[otherHandle] = i;
        positions[handle] = i2;
    }

    public final int add(long input) {
        long[] values = this.values;
        int length = values.length;
        if (this.size + 1 > length) {
            // Doubling needs a non-empty starting array, because a length of 0 doubles to 0.
            int newLength = length * 2;
            long[] newValues = new long[newLength];
            int[] newHandles = new int[newLength];
            System.arraycopy(values, 0, newValues, 0, values.length);
            System.arraycopy(this.handles, 0, newHandles, 0, this.handles.length);
            this.values = newValues;
            this.handles = newHandles;
        }
        int index = this.size;
        this.size = index + 1;
        int[] positions = this.positions;
        int positionsLength = positions.length;
        if (this.freeHandle >= positionsLength) {
            int newLength = positionsLength * 2;
            positions = new int[newLength];
            // Each new slot links to the next one in the free list.
            for (int i = 0; i < newLength; i++) {
                positions[i] = i + 1;
            }
            // Copying the old array over the prefix keeps the existing positions and free links.
            // For example, growing from 4 to 8 leaves slots 4 to 7 linking to 5 to 8, so the free
            // list continues from freeHandle 4.
            System.arraycopy(this.positions, 0, positions, 0, this.positions.length);
            this.positions = positions;
        }
        int node = this.freeHandle;
        this.freeHandle = positions[node];
        long[] heapValues = this.values;
        heapValues[index] = input;
        this.handles[index] = node;
        positions[node] = index;
        int parent;
        // Sift the new entry up while its parent holds a larger value.
        for (; index > 0; index = parent) {
            // The parent of index k is ((k + 1) >> 1) - 1, which equals (k - 1) / 2; index 5 gives
            // 2 and index 1 gives 0.
            parent = (index + 1 >> 1) - 1;
            // The loop also stops on ties, so an equal value stays below its parent.
            if (Long.compare(heapValues[parent], input) <= 0) {
                break;
            }
            swap(parent, index);
        }
        // Returns the handle rather than the heap index, because the index changes as entries
        // move.
        return node;
    }
}
