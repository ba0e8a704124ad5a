/*
 * An immutable value holding three long values for a card group: background, content and ripple.
 * Equality, hashing and text all use these three fields.
 */
package unnamed;

public final class CardGroupStyle
{
    public final long background;
    public final long content;
    public final long ripple;
    
    public CardGroupStyle(final long background, final long content, final long ripple) {
        this.background = background;
        this.content = content;
        this.ripple = ripple;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two styles are equal only when all three longs match exactly.
        return this == o || (o instanceof CardGroupStyle) && this.background == ((CardGroupStyle)o).background && this.content == ((CardGroupStyle)o).content && this.ripple == ((CardGroupStyle)o).ripple;
    }
    
    @Override
    public final int hashCode() {
        // Folds the fields in the order background, content, ripple, using multiplier 31 through
        // FloatHasher.hashWith. Because it uses the same fields as equals, it stays consistent
        // with equals.
        return Long.hashCode(this.ripple) + FloatHasher.hashWith(this.content, Long.hashCode(this.background) * 31, 31);
    }
    
    @Override
    public final String toString() {
        final String backgroundText = ColorValues.format(this.background);
        final String contentText = ColorValues.format(this.content);
        final String rippleText = ColorValues.format(this.ripple);
        // Builds text such as CardGroup(background=..., content=..., ripple=...), with each value
        // rendered by ColorValues.format.
        final StringBuilder sb = StringBuilders.builderOf("CardGroup(background=", backgroundText, ", content=", contentText, ", ripple=");
        sb.append(rippleText);
        sb.append(")");
        return sb.toString();
    }
}
