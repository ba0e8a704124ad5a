/*
 * Orders semantics nodes for traversal. collectNodes walks a subtree depth-first and flattens
 * nodes into a list, but stops at nodes whose configuration flag is true. Those group nodes have
 * their children sorted on their own and stored in an IdMap under the group's id. sortNodes
 * collects the direct children this way, then groups them into rows by overlapping vertical
 * extent, orders the rows and each row horizontally by layout direction, and applies a final key
 * sort. Last, it splices each group's sorted children in after the group node.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public abstract class SemanticsNodeSorter {
    public static final LambdaOperation sortComparator = LambdaOperation.sortKey;
    /**
     * Index 0 wraps the right-to-left order and index 1 the left-to-right order. sortNodes picks
     * index 0 for Rtl layout and index 1 otherwise.
     */
    public static final Comparator[] comparators = {new ComparatorWrapper(new ComparatorWrapper(SortComparator.rtlOrder), (byte) 3), new ComparatorWrapper(new ComparatorWrapper(SortComparator.ltrOrder), (byte) 3)};

    public static final void collectNodes(SemanticsNodeInfo semanticsNodeInfo, ArrayList arrayList, k00 acceptNode, l00 includeNode, IdMap groups) {
        SemanticsConfiguration semanticsConfiguration = semanticsNodeInfo.config;
        wnc groupKey = qnc.n;
        // A missing flag counts as false, so the node is not treated as a group.
        Object value = semanticsConfiguration.a.g(groupKey);
        if (value == null) {
            value = Boolean.FALSE;
        }
        boolean isGroup = ((Boolean) value).booleanValue();
        // A node is added when it is a group or includeNode accepts it, and only if acceptNode
        // also accepts it. This lets a group node be listed even when includeNode rejects it.
        if (isGroup || ((Boolean) includeNode.invoke(semanticsNodeInfo)).booleanValue()) {
            if (((Boolean) acceptNode.invoke(semanticsNodeInfo)).booleanValue()) {
                arrayList.add(semanticsNodeInfo);
            }
        }
        if (isGroup) {
            // A group's subtree is not flattened into the caller's list. Its sorted children wait
            // in groups to be spliced in after it, and recursion stops here.
            groups.put(semanticsNodeInfo.id, sortNodes(semanticsNodeInfo, acceptNode, includeNode, SemanticsNodeInfo.childrenOf(7, semanticsNodeInfo)));
            return;
        }
        List children = SemanticsNodeInfo.childrenOf(7, semanticsNodeInfo);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            collectNodes((SemanticsNodeInfo) children.get(i), arrayList, acceptNode, includeNode, groups);
        }
    }

    public static final ArrayList sortNodes(SemanticsNodeInfo semanticsNodeInfo, k00 acceptNode, l00 includeNode, List list) {
        IdMap emptyGroups = IdMaps.EMPTY;
        IdMap groups = new IdMap();
        ArrayList arrayList = new ArrayList();
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            collectNodes((SemanticsNodeInfo) list.get(i2), arrayList, acceptNode, includeNode, groups);
        }
        // The flag is 1 for right-to-left layout and 0 otherwise.
        int i = semanticsNodeInfo.layoutNode.layoutDirection == k87.Rtl ? 1 : 0;
        // Rows of nodes whose vertical extents overlap, each paired with the row's bounds
        ArrayList arrayList2 = new ArrayList(arrayList.size() / 2);
        int size2 = arrayList.size() - 1;
        if (size2 >= 0) {
            int i3 = 0;
            while (true) {
                SemanticsNodeInfo semanticsNodeInfo2 = (SemanticsNodeInfo) arrayList.get(i3);
                addToRow:
                {
                    // The first node always starts a row. A later node joins the first row whose
                    // vertical span strictly overlaps its own, and nodes with top >= bottom never
                    // join one.
                    if (i3 != 0) {
                        float f = semanticsNodeInfo2.bounds().top;
                        float f2 = semanticsNodeInfo2.bounds().bottom;
                        boolean z = f >= f2;
                        int size3 = arrayList2.size() - 1;
                        if (size3 >= 0) {
                            int i4 = 0;
                            while (true) {
                                FloatRect floatRect = (FloatRect) ((EventParam) arrayList2.get(i4)).getFirst();
                                float f3 = floatRect.top;
                                float f4 = floatRect.bottom;
                                boolean z2 = f3 >= f4;
                                if (!z && !z2 && Math.max(f, f3) < Math.min(f2, f4)) {
                                    // The row's vertical bounds shrink to the intersection, left
                                    // is clamped to at least 0 and right is kept. Example: row
                                    // [0,100] plus node [50,150] gives [50,100]. A later node
                                    // [100,120] then fails the strict test, 100 < 100, and starts
                                    // a new row.
                                    arrayList2.set(i4, new EventParam(new FloatRect(Math.max(floatRect.left, 0.0f), Math.max(floatRect.top, f), Math.min(floatRect.right, Float.POSITIVE_INFINITY), Math.min(floatRect.bottom, f2)), ((EventParam) arrayList2.get(i4)).getSecond()));
                                    ((List) ((EventParam) arrayList2.get(i4)).getSecond()).add(semanticsNodeInfo2);
                                    break addToRow;
                                }
                                if (i4 == size3) {
                                    break;
                                }
                                i4++;
                            }
                        }
                    }
                    // Reached when no row matched, so the node starts a new row with its own
                    // bounds as the row bounds.
                    arrayList2.add(new EventParam(semanticsNodeInfo2.bounds(), v00.Y(new SemanticsNodeInfo[]{semanticsNodeInfo2})));
                }
                if (i3 == size2) {
                    break;
                }
                i3++;
            }
        }
        Sorting.sortWith(SortComparator.rowOrder, arrayList2);
        ArrayList arrayList3 = new ArrayList();
        // With the flipped index, Rtl layout (flag 1) selects comparators[0], the right-to-left
        // order, and any other layout selects comparators[1].
        Comparator comparator = comparators[i ^ 1];
        int size4 = arrayList2.size();
        for (int i5 = 0; i5 < size4; i5++) {
            EventParam eventParam = (EventParam) arrayList2.get(i5);
            // Each row is sorted horizontally in place before being appended, so the flat list
            // runs row by row.
            Sorting.sortWith(comparator, (List) eventParam.getSecond());
            arrayList3.addAll((Collection) eventParam.getSecond());
        }
        Sorting.sortWith(new ComparatorAdapter(sortComparator, (byte) 2), arrayList3);
        int i6 = 0;
        // Each group node is followed by its presorted children, and the group node itself is
        // removed when includeNode rejects it. The index then jumps past the inserted children so
        // they are not expanded again. Nested groups were already expanded inside their own
        // sortNodes call. Example: [A, G, B] with G's children [c, d] and G rejected gives [A, c,
        // d, B].
        while (i6 <= arrayList3.size() - 1) {
            List list2 = (List) groups.get(((SemanticsNodeInfo) arrayList3.get(i6)).id);
            if (list2 == null) {
                i6++;
            } else {
                if (!((Boolean) includeNode.invoke(arrayList3.get(i6))).booleanValue()) {
                    arrayList3.remove(i6);
                } else {
                    i6++;
                }
                arrayList3.addAll(i6, list2);
                i6 = list2.size() + i6;
            }
        }
        return arrayList3;
    }
}
