/*
 * Operation that copies a list into an Editor. It reads a start index and a list from the first
 * two heap slots and writes each element at consecutive positions from that index.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class TabIndicatorLayoutHelper
extends BaseOperation {
    public static final TabIndicatorLayoutHelper DEFAULT = new TabIndicatorLayoutHelper(0, 2, 1);


    @Override
    public void apply(BitBuffer heap, Editor palette, EventScope roomAccessor, EventSink slotConnector, PagedItemSource eventHeap) {
        // Slot 0 must hold an IntHolder and slot 1 a List, or the casts throw; the other
        // parameters are not used.
        int n = ((IntHolder)heap.getObjectAt(0)).value;
        List list = (List)heap.getObjectAt(1);
        int n2 = ((Collection)list).size();
        for (int i = 0; i < n2; ++i) {
            Object object = list.get(i);
            // Each element goes to setAt and then insertAt at the same position; for example start
            // 3 with [x, y] touches positions 3 and 4.
            palette.setAt(n + i, object);
            palette.insertAt(n + i, object);
        }
    }

    public TabIndicatorLayoutHelper(int n, int n2, int n3) {
        super(n, n2, n3);
    }
}
