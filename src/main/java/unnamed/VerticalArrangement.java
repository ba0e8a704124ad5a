/*
 * Vertical arrangement that either stacks children from the top or packs them against the bottom
 * edge. The no-argument constructor always sets mode 1, which is top.
 */
package unnamed;

public final class VerticalArrangement implements androidx.compose.foundation.layout.Arrangement.Vertical {
    // 0 aligns children to the bottom, any other value to the top.
    public final byte mode;

    @Override
    public final void arrange(androidx.compose.ui.unit.Density density, int contentHeight, int[] childrenSizes, int[] outPositions) {
        switch (mode) {
            case 0: {
                int fullContentHeight = 0;
                for (int h : childrenSizes) {
                    fullContentHeight += h;
                }
                // If content height is 100 and child heights are [10, 20], the offset is 70 and
                // the positions are [70, 80]. If the children are taller than the content height,
                // the offset is negative.
                int offset = contentHeight - fullContentHeight;

                int j = 0;
                // outPositions must be at least as long as childrenSizes, or
                // ArrayIndexOutOfBoundsException is thrown.
                for (int size : childrenSizes) {
                    outPositions[j++] = offset;
                    offset += size;
                }
                break;
            }

            default: {
                // Top stacking starts at 0, so heights [10, 20] give positions [0, 10].
                int j = 0;
                int offset = 0;
                for (int size : childrenSizes) {
                    outPositions[j++] = offset;
                    offset += size;
                }
                break;
            }
        }
    }

    public final String toString() {
        switch (mode) {
            case 0: {
                return "Arrangement#Bottom";
            }

            default:
                return "Arrangement#Top";
        }
    }

    public VerticalArrangement() {
        this.mode = 1;
    }
}
