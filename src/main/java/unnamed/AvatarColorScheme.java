/*
 * Immutable pairing of a content color int and a container palette, with value equality over both
 * fields.
 */
package unnamed;

public final class AvatarColorScheme {

    public AvatarColorScheme(int contentColor, ContainerPalette containerColor) {
        this.contentColor = contentColor;
        this.containerColor = containerColor;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvatarColorScheme)) {
            return false;
        }
        AvatarColorScheme that = (AvatarColorScheme) other;
        if (this.contentColor != that.contentColor)
            return false;
        return this.containerColor.equals(that.containerColor);
    }

    /**
     * Combines fields as 31 × content hash + palette hash, so content 5 gives 155 plus the
     * palette's hash. Equal schemes hash alike because equals checks the same two fields.
     */
    public final int hashCode() {
        int result = 0;
        result = (result * 31) + Integer.hashCode(this.contentColor);
        result = (result * 31) + this.containerColor.hashCode();
        return result;
    }

    public final String toString() {
        return "AvatarColorScheme(content=" + this.contentColor + ", container=" + this.containerColor + ")";
    }

    public final int contentColor;

    public final ContainerPalette containerColor;
}
