/*
 * Immutable model for a radio button group: the item list, an optional selected id, a click
 * callback, an orientation and optional error text. equals, hashCode and toString all cover the
 * same five fields, so two models built from equal values compare equal and hash alike.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class RadioButtonGroupModel implements ToggleModelBase {

    public final List items;
    public final Integer selectedId;
    public final Function1 onItemClick;

    public final int orientation;

    public final String errorText;

    public RadioButtonGroupModel(List items, Integer selectedId, Function1 onItemClick, int orientation, String errorText) {
        // Only items is null-checked: a null list throws NullPointerException here, while the
        // other four fields may be null.
        items.getClass();
        this.items = items;
        this.selectedId = selectedId;
        this.onItemClick = onItemClick;
        this.orientation = orientation;
        this.errorText = errorText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonGroupModel)) {
            return false;
        }
        RadioButtonGroupModel radioButtonGroupModel = (RadioButtonGroupModel) obj;
        // The callback takes part in equality too, so models with equal data but callbacks that
        // are not equal do not compare equal.
        return jh6.g(this.items, radioButtonGroupModel.items) && jh6.g(this.selectedId, radioButtonGroupModel.selectedId) && jh6.g(this.onItemClick, radioButtonGroupModel.onItemClick) && this.orientation == radioButtonGroupModel.orientation && jh6.g(this.errorText, radioButtonGroupModel.errorText);
    }

    @Override
    public final int hashCode() {
        // Chains fields with multiplier 31, counting each null field as 0. Orientation is mixed in
        // through FloatHasher.hashWith before the error text's hash is added.
        int hashCode = this.items.hashCode() * 31;
        Integer selected = this.selectedId;
        int hashCode2 = (hashCode + (selected == null ? 0 : selected.hashCode())) * 31;
        Function1 itemClick = this.onItemClick;
        int withOrientation = FloatHasher.hashWith(this.orientation, (hashCode2 + (itemClick == null ? 0 : itemClick.hashCode())) * 31, 31);
        String text = this.errorText;
        return withOrientation + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return i88.m(new StringBuilder("KubRadioButtonGroupModel(items=").append(this.items).append(", selectedId=").append(this.selectedId)
                .append(", onItemClick=").append(this.onItemClick).append(", orientation=").append(this.orientation).append(", errorText="), this.errorText, ")");
    }
}
