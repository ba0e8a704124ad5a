package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Equality covers items and hasMore only.
 */
public final class ItemSelection {
    public final List items;
    public final boolean hasMore;

    public ItemSelection(ItemsInput input) {
        this.items = input.items;
        this.hasMore = input.hasMore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ItemSelection) {
                ItemSelection itemSelection = (ItemSelection) obj;
                return this.items.equals(itemSelection.items) && this.hasMore == itemSelection.hasMore;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The null third slot only adds a constant, so equal selections still hash equally.
        Object[] objArr = new Object[3];
        objArr[0] = this.items;
        objArr[1] = Boolean.valueOf(this.hasMore);
        objArr[2] = null;
        return Objects.hash(objArr);
    }
}
