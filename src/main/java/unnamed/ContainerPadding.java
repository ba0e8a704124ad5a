/*
 * Immutable trio of dp paddings for a selector container, with value equality, hashing and a
 * labelled string form.
 */
package unnamed;

public final class ContainerPadding {
    public final float labelDescriptionPadding;
    public final float labelHintPadding;
    public final float selectorContentPadding;

    /**
     * Arguments come in the order selectorContentPadding, labelHintPadding,
     * labelDescriptionPadding, the same order that equals, hashCode and toString use.
     */
    public ContainerPadding(float f, float f2, float f3) {
        this.selectorContentPadding = f;
        this.labelHintPadding = f2;
        this.labelDescriptionPadding = f3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ContainerPadding) {
            ContainerPadding containerPadding = (ContainerPadding) obj;
            // All three paddings must match under DpValue.isEqual; an argument that is null or not
            // a ContainerPadding gives false.
            if (DpValue.isEqual(this.selectorContentPadding, containerPadding.selectorContentPadding) && DpValue.isEqual(this.labelHintPadding, containerPadding.labelHintPadding) && DpValue.isEqual(this.labelDescriptionPadding, containerPadding.labelDescriptionPadding)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Starts from selectorContentPadding's hash times 31, folds labelHintPadding in through
        // FloatHasher.combine with factor 31, then adds labelDescriptionPadding's hash.
        return Float.hashCode(this.labelDescriptionPadding) + FloatHasher.combine(this.labelHintPadding, Float.hashCode(this.selectorContentPadding) * 31, 31);
    }

    public final String toString() {
        String dpToString = DpValue.dpToString(this.selectorContentPadding);
        String dpToString2 = DpValue.dpToString(this.labelHintPadding);
        String dpToString3 = DpValue.dpToString(this.labelDescriptionPadding);
        // The builder already holds the first two values and the third label; appendAndBuild then
        // adds the last value and the closing parenthesis.
        StringBuilder builder = StringBuilders.builderOf("Container(selectorContentPadding=", dpToString, ", labelHintPadding=", dpToString2, ", labelDescriptionPadding=");
        return StringBuilders.appendAndBuild(builder, dpToString3, ")");
    }
}
