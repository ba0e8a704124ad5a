/*
 * Immutable set of link dimensions: an integer gap, an icon placeholder scheme and an integer
 * corner radius, with value-based equality, hashing and text form.
 */
package unnamed;

public final class LinkDimensionScheme {
    public final int gap;
    public final IconPlaceholderScheme iconPlaceholder;
    public final int cornerRadius;

    public LinkDimensionScheme(int gap, IconPlaceholderScheme iconPlaceholder, int cornerRadius) {
        this.gap = gap;
        this.iconPlaceholder = iconPlaceholder;
        this.cornerRadius = cornerRadius;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkDimensionScheme)) {
            return false;
        }
        LinkDimensionScheme linkDimensionScheme = (LinkDimensionScheme) other;
        // The placeholder is compared with its own equals, so it must not be null.
        return this.gap == linkDimensionScheme.gap && this.iconPlaceholder.equals(linkDimensionScheme.iconPlaceholder) && this.cornerRadius == linkDimensionScheme.cornerRadius;
    }

    public final int hashCode() {
        // Combines the gap (times 31), the placeholder's size field and the corner radius; only
        // size stands for the placeholder in the hash, while equals compares the whole
        // placeholder.
        return Integer.hashCode(this.cornerRadius) + DataClassHelpers.hashCombine(this.iconPlaceholder.size, Integer.hashCode(this.gap) * 31, 31);
    }

    public final String toString() {
        // The builder, the corner radius and the closing ")" are passed to a helper that finishes
        // the text.
        return StringBuilders.appendAndClose(new StringBuilder("LinkDimensionScheme(gap=").append(this.gap).append(", iconPlaceholder=").append(this.iconPlaceholder)
                .append(", cornerRadius="), this.cornerRadius, ")");
    }
}
