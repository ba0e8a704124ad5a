/*
 * Immutable pair of two int colors, content and ripple, whose equality, hash and text are all
 * built from both fields.
 */
package unnamed;

public final class LinkColorScheme {
    public final int content;
    public final int ripple;

    public LinkColorScheme(int content, int ripple) {
        this.content = content;
        this.ripple = ripple;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkColorScheme)) {
            return false;
        }
        LinkColorScheme that = (LinkColorScheme) obj;

        if (this.content != that.content) {
            return false;
        }
        return this.ripple == that.ripple;
    }

    @Override
    public final int hashCode() {
        // The hash is content*31 plus ripple. For content 2 and ripple 5 that gives 67, so equal
        // objects always hash equal.
        int result = Integer.hashCode(this.content) * 31;
        return Integer.hashCode(this.ripple) + result;
    }

    @Override
    public final String toString() {
        return StringConcat.ofTwoInts(this.content, this.ripple, "LinkColorScheme(content=", ", ripple=", ")");
    }
}
