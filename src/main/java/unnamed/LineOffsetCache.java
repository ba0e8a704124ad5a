/*
 * Caches the last position computed for a text offset, so a repeated query with the same offset
 * and flags skips the layout call. The key packs the offset with a two-bit code for which position
 * was asked and whether the offset lies on a line boundary.
 */
package unnamed;

public final class LineOffsetCache {
    public int cachedKey;
    public float cachedPosition;
    public final TextLayoutInfo textLayout;

    public LineOffsetCache(TextLayoutInfo line) {
        this.textLayout = line;
        // -1 matches no key built from a non-negative offset, so with such offsets the first query
        // computes.
        this.cachedKey = -1;
    }

    public final float getCursorOffset(int offset, boolean usePrimary, boolean updateCache, boolean getHorizontal) {
        boolean isCursorAtLineBoundary = false;
        if (usePrimary) {
            int line = GalleryScreenRenderer.getLineForOffset(this.textLayout.layout, offset, usePrimary);
            int lineStart = this.textLayout.layout.getLineStart(line);
            int lineEnd = this.textLayout.getLineEnd(line);
            isCursorAtLineBoundary = offset == lineStart || offset == lineEnd;
        }
        // Example: offset 7, asking the primary position off a line boundary, gives 7*4+1 = 29;
        // without usePrimary the boundary flag stays false, so only codes 1 and 3 occur.
        int shiftedOffset = offset * 4 + (getHorizontal ? isCursorAtLineBoundary ? 0 : 1 : isCursorAtLineBoundary ? 2 : 3);
        if (this.cachedKey == shiftedOffset) {
            return this.cachedPosition;
        } else {
            float position = getHorizontal ? this.textLayout.getPrimaryHorizontal(offset, usePrimary) : this.textLayout.getSecondaryHorizontal(offset, usePrimary);
            // When updateCache is false the result is returned, but the previous entry stays
            // cached.
            if (updateCache) {
                this.cachedKey = shiftedOffset;
                this.cachedPosition = position;
            }
            return position;
        }
    }
}
