/*
 * Moves a slot-table cursor forward to the group referenced by argument 1. It stores in the
 * IntHolder at argument 0 how many nodes precede that group inside its nearest enclosing node. It
 * first counts nodes before the cursor, then steps toward the target, entering groups that contain
 * it and skipping the rest.
 */
package unnamed;

public final class LineBreakPass extends BaseOperation {
    public static final LineBreakPass DEFAULT;

    static {
        DEFAULT = new LineBreakPass(0, 2, 1);
    }

    @Override
    public final void execute(BitBuffer bitBuffer, Editor editor, ValueStore valueStore, EventSink eventSink, PagedItemSource pagedItemSource) {
        IntHolder result = (IntHolder) bitBuffer.getObjectAt(0);
        int targetIndex = valueStore.indexOf((ReferenceNode) bitBuffer.getObjectAt(1));
        // The target must lie strictly after the cursor; otherwise ComposeTracer.fail is called.
        if (valueStore.currentIndex >= targetIndex) {
            ComposeTracer.fail("Check failed");
        }
        AppUtils3.seekTo(valueStore, editor, targetIndex);
        int currentIndex = valueStore.currentIndex;
        int i = valueStore.parentIndex;
        while (true) {
            // Climbs from the parent until it reaches a node group or -1; counting starts just
            // after that point.
            if (i < 0 || valueStore.isNode(i)) {
                break;
            }
            i = valueStore.parentOf(valueStore.slots, i);
        }
        int count = 0;
        int i3 = i + 1;
        while (i3 < currentIndex) {
            if (valueStore.contains(currentIndex, i3)) {
                if (valueStore.isNode(i3)) {
                    count = 0;
                }
                i3++;
            } else {
                // A node group counts 1. Any other group adds the count held in the low 26 bits of
                // its second slot word, and the scan jumps over its whole size.
                count += valueStore.isNode(i3) ? 1 : valueStore.slots[(valueStore.addressOf(i3) * 5) + 1] & 67108863;
                i3 += valueStore.sizeAt(i3);
            }
        }
        int position;
        while (true) {
            position = valueStore.currentIndex;
            if (position >= targetIndex) {
                break;
            }
            if (valueStore.contains(targetIndex, position)) {
                int i4 = valueStore.currentIndex;
                // When bit 30 of the group's second word is set, its node is appended to the
                // editor and counting restarts from zero.
                if (i4 < valueStore.endIndex && (valueStore.slots[(valueStore.addressOf(i4) * 5) + 1] & 1073741824) != 0) {
                    editor.append(valueStore.nodeAt(valueStore.currentIndex));
                    count = 0;
                }
                valueStore.enter();
            } else {
                count += valueStore.skip();
            }
        }
        // The walk must land exactly on the target.
        if (position != targetIndex) {
            ComposeTracer.fail("Check failed");
        }
        result.value = count;
    }

    public LineBreakPass(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
