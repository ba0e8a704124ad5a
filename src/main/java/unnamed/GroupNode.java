package unnamed;

import java.util.List;

/**
 * A parser group: its own items, matched in order, followed by one of its children (the
 * alternatives that may come next). Written from UiHelpers.combineGroups/mergeGroup/flattenGroups
 * and AppUtils3.buildRangeText.
 */
public final class GroupNode {
    public final List items;
    public final List children;

    public GroupNode(List items, List children) {
        this.items = items;
        this.children = children;
    }

    @Override
    public String toString() {
        return this.items + "(" + this.children + ")";
    }
}
