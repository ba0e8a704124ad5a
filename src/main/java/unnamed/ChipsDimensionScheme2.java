/*
 * Value holder for chip dimensions: vertical padding, horizontal padding and border radius as dp
 * floats, plus a container spec. The floats are compared with DpValue.isEqual and printed with
 * DpValue.dpToString. The container takes part through its own equals, hashCode and toString.
 */
package unnamed;

public final class ChipsDimensionScheme2 {
    public final float verticalPadding;
    public final float horizontalPadding;
    public final float borderRadius;
    public final ContainerSpec container;

    public ChipsDimensionScheme2(float verticalPadding, float horizontalPadding, float borderRadius, ContainerSpec container) {
        this.verticalPadding = verticalPadding;
        this.horizontalPadding = horizontalPadding;
        this.borderRadius = borderRadius;
        this.container = container;
    }

    @Override
    public final String toString() {
        String s = DpValue.dpToString(this.verticalPadding);
        String s1 = DpValue.dpToString(this.horizontalPadding);
        String s2 = DpValue.dpToString(this.borderRadius);
        StringBuilder builder = StringBuilders.builderOf("ChipsDimensionScheme(verticalPadding=", s, ", horizontalPadding=", s1, ", borderRadius=");
        builder.append(s2);
        builder.append(", container=");
        builder.append(this.container);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof ChipsDimensionScheme2)) {
                return false;
            }
            if(!DpValue.isEqual(this.verticalPadding, ((ChipsDimensionScheme2)other).verticalPadding)) {
                return false;
            }
            if(!DpValue.isEqual(this.horizontalPadding, ((ChipsDimensionScheme2)other).horizontalPadding)) {
                return false;
            }
            if(!DpValue.isEqual(this.borderRadius, ((ChipsDimensionScheme2)other).borderRadius)) {
                return false;
            }
            // This is reached only after the three dp values match. A null container here throws
            // NullPointerException.
            return this.container.equals(((ChipsDimensionScheme2)other).container);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the hash of verticalPadding, then folds in horizontalPadding and
        // borderRadius with combineFloat. The container hash is added last, with no final
        // multiply.
        return this.container.hashCode() + FloatHasher.combineFloat(this.borderRadius, FloatHasher.combineFloat(this.horizontalPadding, Float.hashCode(this.verticalPadding) * 0x1F, 0x1F), 0x1F);
    }
}
