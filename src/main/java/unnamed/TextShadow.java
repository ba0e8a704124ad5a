/*
 * Immutable text shadow made of packed color and offset longs plus a blur radius, with exact value
 * equality and a ready DEFAULT.
 */
package unnamed;

public final class TextShadow {
    public final long color;
    public final long offset;
    public final float blurRadius;

    public TextShadow(float blurRadius, long color, long offset) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TextShadow)) return false;
        TextShadow other = (TextShadow) obj;
        // Blur radii compare with float ==, so 0.0 and -0.0 match, but an instance with a NaN blur
        // equals only itself.
        return color == other.color && offset == other.offset && blurRadius == other.blurRadius;
    }

    public final int hashCode() {
        int result = ColorConstants.STABILITY;
        long l1 = color;
        // The color's hash times 31 is combined with offset by HashUtils.hashWithLong, then the
        // blur's Float hash is added.
        result = HashUtils.hashWithLong(Long.hashCode(l1) * 31, 31, offset);
        return Float.hashCode(blurRadius) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        HashUtils.appendColor(color, ", offset=", sb);
        sb.append((Object) PackedOffset.format(offset));
        sb.append(", blurRadius=");
        return ToStringHelper.appendAndClose(sb, blurRadius, ')');
    }

    public static final TextShadow DEFAULT;

    static {
        // DEFAULT has zero blur and zero offset.
        DEFAULT = new TextShadow(0.0F, androidx.compose.ui.graphics.ColorKt.Color(4278190080L), 0L);
    }
}
