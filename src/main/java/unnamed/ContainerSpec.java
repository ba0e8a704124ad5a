/*
 * Immutable layout spec of three Dp measures and a text container spec, with value equality.
 * equals compares each Dp through DpValue.isEqual and the text spec through its own equals.
 * hashCode folds the same four values with multiplier 31, and toString prints each Dp through
 * DpValue.dpToString.
 */
package unnamed;

public final class ContainerSpec {
    public final float iconSize;
    public final TextContainerSpec textContainer;
    public final float verticalPadding;
    public final float gap;

    public ContainerSpec(float verticalPadding, float gap, float iconSize, TextContainerSpec textContainer) {
        this.verticalPadding = verticalPadding;
        this.gap = gap;
        this.iconSize = iconSize;
        this.textContainer = textContainer;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContainerSpec)) {
            return false;
        }
        ContainerSpec containerSpec = (ContainerSpec) other;
        // textContainer must be non-null, since its equals is called directly.
        return DpValue.isEqual(this.verticalPadding, containerSpec.verticalPadding) && DpValue.isEqual(this.gap, containerSpec.gap) && DpValue.isEqual(this.iconSize, containerSpec.iconSize) && this.textContainer.equals(containerSpec.textContainer);
    }

    @Override
    public final int hashCode() {
        // Starts from verticalPadding's hash times 31, folds in gap and then iconSize through
        // FloatHasher.combine, and adds textContainer's hash last.
        return this.textContainer.hashCode() + FloatHasher.combine(this.iconSize, FloatHasher.combine(this.gap, Float.hashCode(this.verticalPadding) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        String verticalPaddingText = DpValue.dpToString(this.verticalPadding);
        String gapText = DpValue.dpToString(this.gap);
        String iconSizeText = DpValue.dpToString(this.iconSize);
        return "Container(verticalPadding=" + verticalPaddingText + ", gap=" + gapText + ", iconSize=" + iconSizeText + ", textContainer=" + this.textContainer + ")";
    }
}
