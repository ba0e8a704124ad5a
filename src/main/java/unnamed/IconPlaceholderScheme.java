package unnamed;

/**
 * The icon placeholder of a LinkDimensionScheme: its size in pixels (written from its users:
 * LinkDimensionScheme hashes and compares it, IconView lays its icon out as a size x size square).
 * Equal sizes make equal placeholders.
 */
public final class IconPlaceholderScheme {
    public final int size;

    public IconPlaceholderScheme(int size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof IconPlaceholderScheme && ((IconPlaceholderScheme) other).size == this.size);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.size);
    }
}
