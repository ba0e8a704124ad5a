/*
 * Layout modifier that measures its child with constraints adjusted from the incoming ones,
 * passing Integer.MAX_VALUE in one slot. It reports its own height as the smaller of the child's
 * centerY and yt2.g(constraints), and its width as the child's centerX. Placement is left to a
 * callback holding this modifier, the child and the clipped height. Equality, hashing and toString
 * cover all four fields.
 */
package unnamed;

public final class VerticalScrollModifier implements u87 {
    public final ScrollerPosition scrollerPosition;
    public final int cursorOffset;
    public final yse transformedText;
    public final NoArgAction textLayoutResultProvider;

    public VerticalScrollModifier(ScrollerPosition scrollerPosition, int cursorOffset, yse transformedText, NoArgAction textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final SizedSurface c(ViewFactory factory, wz7 scope, long constraints) {
        AbstractPositionedNode node = scope.O(yt2.a(0, 0, 0, Integer.MAX_VALUE, 7, constraints));
        // Example: a child centerY of 900 against a limit of 600 gives 600, while a child of 400
        // stays 400.
        int min = Math.min(node.centerY, yt2.g(constraints));
        int centerX = node.centerX;
        LaunchBrowserCallback callback = new LaunchBrowserCallback(this, node, min);
        return factory.layout(centerX, min, ConfigKeys.EMPTY, callback);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VerticalScrollModifier) {
                VerticalScrollModifier that = (VerticalScrollModifier) other;
                // scrollerPosition is compared by identity, cursorOffset by value, transformedText
                // with equals, and the provider with Objects2.equal.
                if (scrollerPosition != that.scrollerPosition) {
                    return false;
                }
                if (cursorOffset == that.cursorOffset && transformedText.equals(that.transformedText) && Objects2.equal(this.textLayoutResultProvider, that.textLayoutResultProvider)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination over all four fields, in declaration order.
        int result = this.scrollerPosition.hashCode() * 31;
        int hash = StringBuildersKt.hashInt(this.cursorOffset, result, 31);
        int result1 = (this.transformedText.hashCode() + hash) * 31;
        return this.textLayoutResultProvider.hashCode() + result1;
    }

    @Override
    public final String toString() {
        // The label printed is VerticalScrollLayoutModifier.
        return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
    }
}
