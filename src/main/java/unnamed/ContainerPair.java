/*
 * Immutable pair of an alpha scheme and a solid window config, compared, hashed and printed by
 * both parts together.
 */
package unnamed;

public final class ContainerPair {
    public final AlphaScheme alpha;
    public final WindowConfig solid;

    public ContainerPair(AlphaScheme alpha, WindowConfig solid) {
        this.alpha = alpha;
        this.solid = solid;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContainerPair) {
                ContainerPair container = (ContainerPair) o;
                // Equality needs both parts to be equal; a match on only one part gives false.
                if (this.alpha.equals(container.alpha) && this.solid.equals(container.solid)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computed as 31 times the alpha hash plus the solid hash, which stays consistent with
        // equals because it uses the same two parts.
        return this.solid.hashCode() + (this.alpha.hashCode() * 31);
    }

    public final String toString() {
        return "Container(alpha=" + this.alpha + ", solid=" + this.solid + ")";
    }
}
