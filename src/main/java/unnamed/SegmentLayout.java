/*
 * Holds one line of SegmentItems and places them. The constructor records the largest child level
 * and derives totalLength from it plus gap. layout walks the children in order and gives each its
 * offset from offsets.secondary.
 */
package unnamed;

import java.util.List;

public final class SegmentLayout {
    public final SegmentItem[] children;
    public final int lineIndex;
    public final List weights;
    public final int gap;
    public final ComponentWrapper offsets;
    public final int maxLevel;
    public final int totalLength;

    public SegmentLayout(int lineIndex, SegmentItem[] children, ComponentWrapper offsets, List weights, int gap) {
        this.lineIndex = lineIndex;
        this.children = children;
        this.offsets = offsets;
        this.weights = weights;
        this.gap = gap;
        // With no children, maxLevel stays 0. For totalLength, e.g. maxLevel 10 and gap -15 give
        // -5, which is clamped to 0.
        int maxSize = 0;
        for (SegmentItem segment : children) {
            maxSize = Math.max(maxSize, segment.level);
        }
        this.maxLevel = maxSize;
        int size = maxLevel + gap;
        this.totalLength = size >= 0 ? size : 0;
    }

    public final SegmentItem[] layout(int mainStart, int crossStart, int crossSize) {
        SegmentItem[] children = this.children;
        int offsetIndex = 0;
        int weightIndex = 0;
        for (SegmentItem segment : children) {
            // Each child's weight advances the offset index, so weights 2, 1, 3 give offset
            // indices 0, 2 and 3; weights needs one entry per child.
            int weight = (int) ((WeightEntry) weights.get(weightIndex)).value;
            segment.place(mainStart, ((int[]) offsets.secondary)[offsetIndex], crossStart, crossSize, lineIndex, offsetIndex);
            offsetIndex += weight;
            weightIndex++;
        }
        return children;
    }
}
