/*
 * Holds a chip group's items, its selected index and its click handler as an immutable value with
 * field-wise equals, hashCode and toString. equals compares onClick by reference, so two settings
 * that hold distinct but equal handlers are unequal, while items is compared with equals.
 */
package unnamed;

public final class ChipsSettings {
    public final TypedMarker items;
    public final int indexSelectedItem;
    public final ClickHandler onClick;

    public ChipsSettings(TypedMarker typedMarker, int i, ClickHandler clickHandler) {
        // Null items throws NullPointerException at construction; the index and handler are stored
        // unchecked.
        typedMarker.getClass();
        this.items = typedMarker;
        this.indexSelectedItem = i;
        this.onClick = clickHandler;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ChipsSettings) {
            ChipsSettings chipsSettings = (ChipsSettings) obj;
            if (this.items.equals(chipsSettings.items) && this.indexSelectedItem == chipsSettings.indexSelectedItem && this.onClick == chipsSettings.onClick) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.onClick.hashCode() + DataClassHelpers.hashCombine(this.indexSelectedItem, this.items.hashCode() * 31, 31);
    }

    public final String toString() {
        return "ChipsSettings(items=" + this.items + ", indexSelectedItem=" + this.indexSelectedItem + ", onClick=" + this.onClick + ")";
    }
}
