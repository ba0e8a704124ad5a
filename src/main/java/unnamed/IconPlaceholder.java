/*
 * A value with a fixed 24 dp size. Equality depends only on the type and on DpValue.isEqual
 * comparing 24 with itself, every instance hashes to Float.hashCode(24.0f), and all instances
 * print the same text.
 */
package unnamed;

public final class IconPlaceholder {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof IconPlaceholder) && DpValue.isEqual(24.0f, 24.0f));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(24.0f);
    }

    @Override
    public final String toString() {
        return "IconPlaceholder(size=" + DpValue.dpToString(24.0f) + ")";
    }
}
