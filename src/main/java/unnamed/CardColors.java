/*
 * Immutable set of six packed color values for a card: a container color and a content color for
 * each of the normal, focused and pressed states. Equality needs the exact same class and compares
 * each pair of colors through ColorMath.same. The hash folds the six longs using a factor of 31.
 * toString lists each field name followed by its rendered value.
 */
package unnamed;

public final class CardColors {
    public final long containerColor;
    public final long contentColor;
    public final long focusedContainerColor;
    public final long focusedContentColor;
    public final long pressedContainerColor;
    public final long pressedContentColor;

    public CardColors(long containerColor, long contentColor, long focusedContainerColor, long focusedContentColor, long pressedContainerColor, long pressedContentColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.focusedContainerColor = focusedContainerColor;
        this.focusedContentColor = focusedContentColor;
        this.pressedContainerColor = pressedContainerColor;
        this.pressedContentColor = pressedContentColor;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null) {
                Class type = object.getClass();
                if (CardColors.class == type) {
                    CardColors other = (CardColors)object;
                    long containerColor = other.containerColor;
                    int k = ColorConstants.defaultIndex;
                    // All six pairs must match. The && chain stops at the first pair that differs
                    // and returns false.
                    if (ColorMath.same(this.containerColor, containerColor) && ColorMath.same(this.contentColor, other.contentColor) && ColorMath.same(this.focusedContainerColor, other.focusedContainerColor) && ColorMath.same(this.focusedContentColor, other.focusedContentColor) && ColorMath.same(this.pressedContainerColor, other.pressedContainerColor)
                            && ColorMath.same(this.pressedContentColor, other.pressedContentColor)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int k = ColorConstants.defaultIndex;
        // The fields are folded in declaration order. It starts from containerColor's hash times
        // 31, then each mix call takes the running value, 31 and the next color.
        // pressedContentColor's hash is added last with no further multiply.
        int hash = HashUtils.mix(HashUtils.mix(HashUtils.mix(HashUtils.mix(Long.hashCode(this.containerColor) * 31, 31, this.contentColor), 31, this.focusedContainerColor), 31, this.focusedContentColor), 31, this.pressedContainerColor);
        return Long.hashCode(this.pressedContentColor) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CardColors(containerColor=");
        // Each call appends one color value followed by the label of the next field, so each label
        // here sits one field ahead of the value it follows.
        HashUtils.appendValue(this.containerColor, ", contentColor=", stringBuilder);
        HashUtils.appendValue(this.contentColor, ", focusedContainerColor=", stringBuilder);
        HashUtils.appendValue(this.focusedContainerColor, ", focusedContentColor=", stringBuilder);
        HashUtils.appendValue(this.focusedContentColor, ", pressedContainerColor=", stringBuilder);
        HashUtils.appendValue(this.pressedContainerColor, ", pressedContentColor=", stringBuilder);
        // The last color goes through ColorConstants.describe because no label follows it, and the
        // closing parenthesis ends the string.
        return stringBuilder.append((Object)ColorConstants.describe(this.pressedContentColor)).append(')').toString();
    }
}
