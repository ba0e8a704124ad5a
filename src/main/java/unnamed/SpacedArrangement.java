/*
 * Places items along one axis with a fixed gap between them, then shifts them all by an offset
 * that the stored alignment function computes from the leftover space. The same object serves as a
 * lazy grid arrangement and as a Compose Arrangement. arrange always lays out left to right, while
 * arrangeWithDirection reverses the order only for relative instances in a right-to-left layout.
 * equals, hashCode and toString all use the spacing, the relative flag and the alignment.
 */
package unnamed;
import androidx.compose.foundation.layout.Arrangement;

import androidx.compose.ui.unit.LayoutDirection;

public final class SpacedArrangement implements LazyGridLayout, Arrangement {

    /**
     * When false, right-to-left layouts still place the first item at the start, exactly as in
     * left to right.
     */
    public final boolean relative;
    public final SuspendFunction2 alignment;
    public final float spacing;
    /**
     * Holds the same value as spacing. Layout, equals, hashCode and toString use this field, while
     * getSpacing returns spacing.
     */
    public final float spacingDp;

    public SpacedArrangement(float spacing, boolean relative, SuspendFunction2 alignment) {
        this.spacingDp = spacing;
        this.relative = relative;
        this.alignment = alignment;
        this.spacing = spacing;
    }

    @Override
    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public void arrange(LazyMeasureScope scope, int totalSize, int[] sizes, int[] outPositions) {
        LayoutDirection layoutDirection;
        // Fixed to Ltr for the LazyGridLayout entry point.
        layoutDirection = LayoutDirection.Ltr;
        arrangeWithDirection(scope, totalSize, sizes, layoutDirection, outPositions);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SpacedArrangement) {
            SpacedArrangement spacedArrangement = (SpacedArrangement) obj;
            boolean isEqual = DpValue.isEqual(this.spacingDp, spacedArrangement.spacingDp);
            boolean relative = this.relative;
            boolean otherRelative = spacedArrangement.relative;
            if (!isEqual || relative != otherRelative) {
                return false;
            }
            if (this.alignment.equals(spacedArrangement.alignment)) {
                return true;
            }
        }
        return false;
    }

    // Places items one after another with the spacing, then shifts all of them
    // by the alignment's share of the space that is left over.
    @Override
    public void arrangeWithDirection(LazyMeasureScope scope, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        // An empty sizes array leaves outPositions untouched, and the alignment is never called.
        if (sizes.length != 0) {
            int spacePx = scope.roundToPx(this.spacingDp);
            boolean relative = this.relative;
            int index = 0;
            int current;
            int lastSpace;
            if (relative && layoutDirection == LayoutDirection.Rtl) {
                current = 0;
                lastSpace = 0;
                for (int i = sizes.length - 1; -1 < i; i--) {
                    int size = sizes[i];
                    // Each position is capped at totalSize minus the item's size, and each gap at
                    // the room that is left. No item ends past totalSize, and items that overflow
                    // pile up and overlap at the end.
                    outPositions[i] = Math.min(current, totalSize - size);
                    lastSpace = Math.min(spacePx, totalSize - outPositions[i] - size);
                    current = outPositions[i] + size + lastSpace;
                }
            } else {
                current = 0;
                lastSpace = 0;
                int i = 0;
                for (int size : sizes) {
                    // With totalSize 100, sizes 20 and 30 and a gap of 10 px, the positions come
                    // out 0 and 30, and current ends at 70.
                    outPositions[i] = Math.min(current, totalSize - size);
                    lastSpace = Math.min(spacePx, totalSize - outPositions[i] - size);
                    current = outPositions[i] + size + lastSpace;
                    i++;
                }
            }
            // The trailing gap is not counted. In the example occupied is 70 minus 10, so 60, and
            // 40 px remain for the alignment. If the alignment returns 20, the positions become 20
            // and 50. Nothing moves when the items fill or overflow totalSize.
            int occupied = current - lastSpace;
            if (occupied < totalSize) {
                Integer remaining = totalSize - occupied;
                // The alignment receives the leftover pixels and the direction, and must return a
                // Number or the cast fails.
                int offset = ((Number) alignment.invoke(remaining, layoutDirection)).intValue();
                int length = outPositions.length;
                for (; index < length; index++) {
                    outPositions[index] += offset;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same three fields that equals compares, which keeps equal instances' hashes
        // equal.
        int hash = HashUtils.hashWithBoolean((Float.hashCode(this.spacingDp) * 31), 31, this.relative);
        return this.alignment.hashCode() + hash;
    }

    @Override
    public String toString() {
        // Relative instances print as Arrangement#spacedAligned, and the others get an Absolute
        // prefix.
        String str = this.relative ? "" : "Absolute";
        return str + "Arrangement#spacedAligned(" + DpValue.dpToString(this.spacingDp) + ", " + this.alignment + ')';
    }
}
