/*
 * Immutable pair of dp spacings for a checkbox group, with value equality over both fields.
 */
package unnamed;

public final class CheckboxGroupSpacing {
    public final float errorSpacing;
    public final float itemSpacing;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CheckboxGroupSpacing) {
            CheckboxGroupSpacing checkboxGroupSpacing = (CheckboxGroupSpacing) obj;
            // Both spacings must match under DpValue.isEqual; any argument that is not a
            // CheckboxGroupSpacing, null included, gives false.
            if (DpValue.isEqual(this.itemSpacing, checkboxGroupSpacing.itemSpacing) && DpValue.isEqual(this.errorSpacing, checkboxGroupSpacing.errorSpacing)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Multiplies itemSpacing's hash by 31 and adds errorSpacing's, so swapping the two values
        // usually changes the hash.
        return Float.hashCode(this.errorSpacing) + (Float.hashCode(this.itemSpacing) * 31);
    }

    public final String toString() {
        String dpToString = DpValue.dpToString(this.itemSpacing);
        String dpToString2 = DpValue.dpToString(this.errorSpacing);
        return StringBuilders.concat5("CheckboxGroupDimensionScheme(itemSpacing=", dpToString, ", errorSpacing=", dpToString2, ")");
    }

    /**
     * The first argument is itemSpacing and the second is errorSpacing; toString prints them in
     * that order.
     */
    public CheckboxGroupSpacing(float f, float f2) {
        this.itemSpacing = f;
        this.errorSpacing = f2;
    }
}
