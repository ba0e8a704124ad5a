/*
 * Value object for a checkbox group: the items, an optional click callback, the orientation and an
 * optional error text, with all four fields used in equals, hashCode and toString.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import java.util.List;

public final class KubCheckboxGroupModel implements Model {
    public final List items;
    /**
     * May be null; equals compares it null-safely and hashCode counts null as 0.
     */
    public final OneArgFunction onItemClick;
    public final Orientation orientation;
    /**
     * May be null; it adds 0 to the hash when absent.
     */
    public final String errorText;

    public KubCheckboxGroupModel(List items, OneArgFunction onItemClick, Orientation orientation, String errorText) {
        // Items and orientation are required: getClass throws on null before any field is
        // assigned.
        items.getClass();
        orientation.getClass();
        this.items = items;
        this.onItemClick = onItemClick;
        this.orientation = orientation;
        this.errorText = errorText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KubCheckboxGroupModel)) {
            return false;
        }
        KubCheckboxGroupModel kubCheckboxGroupModel = (KubCheckboxGroupModel) obj;
        // Orientation is compared by reference, which is enough for an enum constant.
        return Objects2.areEqual(this.items, kubCheckboxGroupModel.items) && Objects2.areEqual(this.onItemClick, kubCheckboxGroupModel.onItemClick) && this.orientation == kubCheckboxGroupModel.orientation && Objects2.areEqual(this.errorText, kubCheckboxGroupModel.errorText);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.items.hashCode() * 31;
        OneArgFunction onItemClick = this.onItemClick;
        // Folds the fields in declaration order with factor 31: items, then the callback (0 if
        // null), then orientation, then the error text.
        int hashCode2 = (this.orientation.hashCode() + ((hashCode + (onItemClick == null ? 0 : onItemClick.hashCode())) * 31)) * 31;
        String str = this.errorText;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "KubCheckboxGroupModel(items=" + this.items + ", onItemClick=" + this.onItemClick + ", orientation=" + this.orientation + ", errorText=" + this.errorText + ')';
    }
}
