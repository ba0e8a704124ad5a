package unnamed;

import java.util.List;

/**
 * Number fields that are read from one run of digits (UiHelpers.flattenGroups joins consecutive
 * ones). Written from its callers.
 */
public final class MergedItems implements GroupItem {
    public final List entries;

    public MergedItems(List entries) {
        this.entries = entries;
    }

    @Override
    public String toString() {
        return "MergedItems" + this.entries;
    }
}
