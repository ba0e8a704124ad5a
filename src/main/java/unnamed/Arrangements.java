/*
 * Static helpers that compute where each child starts along one axis, for three spacing modes:
 * centred as one block, space only between children, and equal gaps before, between and after.
 * Each method sums the child sizes, works out the leftover space, then walks the children and
 * writes rounded offsets into positions. With reverseInput the walk starts at the last index, so
 * the last child is placed first. The constants expose the framework's built-in arrangements
 * alongside a VerticalArrangement instance.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public abstract class Arrangements {
    public static final Arrangement.HorizontalOrVertical centerAlignment = Arrangement.INSTANCE.getCenter();
    public static final VerticalArrangement spaceBetweenAlignment = new VerticalArrangement();
    public static final Arrangement.HorizontalOrVertical spaceAroundAlignment = Arrangement.INSTANCE.getSpaceAround();
    public static final Arrangement.Vertical topAlignment = Arrangement.INSTANCE.getTop();
    public static final Arrangement.Vertical bottomAlignment = Arrangement.INSTANCE.getBottom();

    /**
     * Centres the children as one block, so the first offset is half the leftover space. Example:
     * totalSize 100 and sizes {20, 30} give leftover 50 and positions {25, 45}; reversed, they
     * give positions {55, 25}. When the children overflow, leftover is negative and the block
     * starts before 0.
     */
    public static void arrangeCompact(int totalSize, int[] sizes, int[] positions, boolean reverseInput) {
        int size = sizes.length;

        int totalSizeOfChildren = 0;
        for (int s : sizes) totalSizeOfChildren += s;

        float emptySpace = totalSize - totalSizeOfChildren;
        // The running offset stays a float and is rounded only when written, so fractional gaps do
        // not pile up rounding error across children.
        float position = emptySpace / 2f;

        if (reverseInput) {
            for (int i = size - 1; i > -1; i--) {
                int s = sizes[i];
                positions[i] = Math.round(position);
                position = position + s;
            }
        } else {
            int j = 0;
            for (int s : sizes) {
                positions[j++] = Math.round(position);
                position = position + s;
            }
        }
    }

    /**
     * Empty input writes nothing. With several children the gap is leftover divided by count minus
     * one, so the first child starts at 0 and the last ends at totalSize. Example: totalSize 100
     * and sizes {10, 20, 30} give leftover 40, gap 20 and positions {0, 30, 70}.
     */
    public static void arrangeSpaceBetween(int totalSize, int[] sizes, int[] positions, boolean reverseInput) {
        if (sizes.length != 0) {
            int size = sizes.length;

            int totalSizeOfChildren = 0;
            for (int s : sizes) totalSizeOfChildren += s;

            float emptySpace = totalSize - totalSizeOfChildren;

            float gapsBetweenChildren = sizes.length - 1;
            // Math.max keeps a single child from dividing by zero; that child's gap then equals
            // the whole leftover.
            float gapSize = emptySpace / Math.max(gapsBetweenChildren, 1);

            // A single child is pushed to the end when reversed
            float position;
            if (reverseInput && sizes.length == 1) {
                position = gapSize;
            } else {
                position = 0;
            }


            if (reverseInput) {
                for (int i = size - 1; i > -1; i--) {
                    int s = sizes[i];
                    positions[i] = Math.round(position);
                    position = position + (s + gapSize);
                }
            } else {
                int j = 0;
                for (int s : sizes) {
                    positions[j++] = Math.round(position);
                    position = position + (s + gapSize);
                }
            }
        }
    }

    public static void arrangeSpaceAround(int totalSize, int[] sizes, int[] positions, boolean reverseInput) {
        int size = sizes.length;

        int totalSizeOfChildren = 0;
        for (int s : sizes) totalSizeOfChildren += s;

        float emptySpace = totalSize - totalSizeOfChildren;

        // The gap is leftover over count plus one, which gives equal space at both ends and
        // between children. Example: totalSize 100 and sizes {20, 20} give leftover 60, gap 20 and
        // positions {20, 60}. Empty input divides by 1 and writes nothing.
        float gapSize = emptySpace / (size + 1);

        float position = gapSize;


        if (reverseInput) {
            for (int i = size - 1; i > -1; i--) {
                int s = sizes[i];
                positions[i] = Math.round(position);
                position = position + (s + gapSize);
            }
        } else {
            int j = 0;
            for (int s : sizes) {
                positions[j++] = Math.round(position);
                position = position + (s + gapSize);
            }
        }
    }
}
