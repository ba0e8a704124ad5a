/*
 * Immutable value object for four layout values: vertical padding, gap, icon size and a
 * TextContainerSpec. Equality, hashing and the text form are all built from those four fields.
 */
package unnamed;

public final class ContainerStyle {
    public final int verticalPadding;
    public final int gap;
    public final int iconSize;
    public final TextContainerSpec textContainer;

    public ContainerStyle(int i, int i2, int i3, TextContainerSpec textContainerSpec) {
        this.verticalPadding = i;
        this.gap = i2;
        this.iconSize = i3;
        this.textContainer = textContainerSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ContainerStyle) {
            ContainerStyle containerStyle = (ContainerStyle) obj;
            if (this.verticalPadding == containerStyle.verticalPadding && this.gap == containerStyle.gap && this.iconSize == containerStyle.iconSize && this.textContainer.equals(containerStyle.textContainer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.textContainer.hashCode() + DataClassHelpers.hashCombine(this.iconSize, DataClassHelpers.hashCombine(this.gap, Integer.hashCode(this.verticalPadding) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        int i = this.verticalPadding;
        int i2 = this.gap;
        int i3 = this.iconSize;
        TextContainerSpec textContainerSpec = this.textContainer;
        StringBuilder builderWithInts = StringBuilders.newBuilder("Container(verticalPadding=", i, ", gap=", i2, ", iconSize=");
        builderWithInts.append(i3);
        builderWithInts.append(", textContainer=");
        builderWithInts.append(textContainerSpec);
        builderWithInts.append(")");
        return builderWithInts.toString();
    }
}
