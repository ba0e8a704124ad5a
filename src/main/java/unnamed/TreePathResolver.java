/*
 * Builds resource names by walking a chain of tree nodes from a start index through nextIndex
 * until -1. Each node's string-table name goes into the package or the item segments, by node type
 * ordinal. getResourceName joins packages with "/" and items with "."; hasResource reports whether
 * a type-2 node appeared. Example: "Inner"(0) → "Outer"(2) → "pkg"(1) gives "pkg/Outer.Inner" and
 * true.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public final class TreePathResolver implements ResourceLookup2 {
    public final StringTable stringTable;
    public final TreeReader treeReader;

    public TreePathResolver(StringTable stringTable, TreeReader treeReader) {
        this.stringTable = stringTable;
        this.treeReader = treeReader;
    }

    @Override
    public boolean hasResource(int bazelIdx) {
        // True when the chain contained at least one node of type ordinal 2.
        return ((Boolean) collectSegments(bazelIdx).getFlag()).booleanValue();
    }

    @Override
    public String getResourceName(int bazelIdx) {
        SkipCandidate segments = collectSegments(bazelIdx);
        List packageSegments = (List) segments.getFirst();
        List itemSegments = (List) segments.getSecond();
        String itemName = IterableTexts.joinToString((Iterable) itemSegments, ".", null, null, null, 62);
        // With no package nodes the result is only the dotted item name, with no leading slash.
        if (packageSegments.isEmpty()) {
            return itemName;
        }
        return IterableTexts.joinToString((Iterable) packageSegments, "/", null, null, null, 62) + '/' + itemName;
    }

    public SkipCandidate collectSegments(int bazelIdx) {
        int curIdx = bazelIdx;
        LinkedList packageSegments = new LinkedList();
        LinkedList itemSegments = new LinkedList();
        boolean flag = false;
        // The chain must end at -1 or the walk never stops.
        while (curIdx != -1) {
            PackageInfo2 node = treeReader.getNode(curIdx);
            String name = stringTable.getString(node.getNameIndex());
            curIdx = node.getNextIndex();
            int ordinal = node.getType().ordinal();
            // addFirst reverses the walk order, so the segments come out root first.
            if (ordinal == 0) {
                itemSegments.addFirst(name);
            } else if (ordinal == 1) {
                packageSegments.addFirst(name);
            } else if (ordinal == 2) {
                itemSegments.addFirst(name);
                flag = true;
            } else {
                // Any type ordinal other than 0, 1 or 2 is treated as impossible.
                Checks.unreachable();
                return null;
            }
        }
        return new SkipCandidate(packageSegments, itemSegments, flag);
    }

    @Override
    public String getString(int idx) {
        // Looks up the string index directly in the string table.
        String str = stringTable.getString(idx);
        return str;
    }
}
