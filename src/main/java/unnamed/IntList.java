/*
 * Holds shared read, compare and print logic for ints kept in values, of which only the first size
 * entries count. Nothing here writes values or size, and every loop is bounded by size, so slots
 * past it are ignored.
 */
package unnamed;
import kotlin.ranges.IntRange;

public abstract class IntList {
    public int[] values;
    public int size;

    /**
     * Valid indexes are 0 to size - 1; anything else goes to the AppUtils4 helper, and throw null
     * ends the path in case it returns.
     */
    public final int get(int i) {
        if (i < 0 || i >= this.size) {
            AppUtils4.throwIndexOutOfBounds("Index must be between 0 and size");
            throw null;
        }

        return this.values[i];
    }

    /**
     * Reads the entry at size - 1, or throws through the helper when size is 0; size itself is not
     * changed here.
     */
    public final int removeLast() {
        int size = this.size;
        if (size == 0) {
            AppUtils4.throwNoSuchElement("IntList is empty.");
            throw null;
        }

        int[] values = this.values;
        size--;
        return values[size];
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntList) {
            IntList otherList = (IntList) other;
            int otherSize = otherList.size;
            int size = this.size;
            if (otherSize == size) {
                int[] values = this.values;
                int[] otherValues = otherList.values;
                IntRange indices = Objects2.until(0, size);
                int index = indices.getFirst();
                int last = indices.getLast();
                if (index <= last) {
                    // Stops at the first mismatch and returns false; reaching last with all values
                    // matching returns true. Example: [1, 2] against [1, 3] fails at index 1.
                    for (; values[index] == otherValues[index]; index++) {
                        if (index == last) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int[] values = this.values;
        int size = this.size;
        int result = 0;
        for (int index = 0; index < size; index++) {
            // Sums 31 times each element's hash, so [1, 2] gives 31 + 62 = 93.
            result += Integer.hashCode(values[index]) * 31;
        }
        return result;
    }

    @Override
    public final String toString() {
        // Prints the first size values as [a, b, c]; an empty list gives [].
        StringBuilder sb = new StringBuilder("[");
        int[] values = this.values;
        int size = this.size;
        for (int index = 0; index < size; index++) {
            int element = values[index];
            if (index == -1) {
                sb.append("...");
                return sb.toString();
            }
            if (index != 0) {
                sb.append(", ");
            }
            sb.append(element);
        }
        sb.append("]");
        return sb.toString();
    }
}
