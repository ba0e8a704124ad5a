/*
 * Immutable value pairing a float gap with a ChipsItem. Equality checks the gap through
 * DpValue.isEqual and the item through its own equals. The hash adds the item's hash to 31 times
 * Float.hashCode of the gap, and toString formats the gap with DpValue.dpToString.
 */
package unnamed;

public final class Chips {

    public final float gap;
    public final ChipsItem item;

    public Chips(float f, ChipsItem chipsItem) {
        this.gap = f;
        this.item = chipsItem;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Chips)) {
            return false;
        }
        Chips that = (Chips) other;
        return DpValue.isEqual(this.gap, that.gap) && this.item.equals(that.item);
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode() + (Float.hashCode(this.gap) * 31);
    }

    @Override
    public final String toString() {
        return "Chips(gap=" + DpValue.dpToString(this.gap) + ", chipsItem=" + this.item + ")";
    }
}
