/*
 * Fixed set of three corner shapes with value equality. Small and medium come from the same call
 * with 4.0, and large from that call with 0.0.
 */
package unnamed;

import androidx.compose.foundation.shape.CornerBasedShape;

public final class ShapeScheme2 {
    public final CornerBasedShape small;
    public final CornerBasedShape medium;
    public final CornerBasedShape large;

    public ShapeScheme2() {
        CornerBasedShape smallCorner = dhb.a(4.0F);
        CornerBasedShape mediumCorner = dhb.a(4.0F);
        CornerBasedShape largeCorner = dhb.a(0.0F);
        this.small = smallCorner;
        this.medium = mediumCorner;
        this.large = largeCorner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShapeScheme2) {
            ShapeScheme2 other = (ShapeScheme2) obj;
            if (this.small.equals(other.small) && this.medium.equals(other.medium) && this.large.equals(other.large)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combined as (small * 31 + medium) * 31 + large, in the same field order that equals
        // compares.
        int hash = this.small.hashCode() * 31;
        return (this.medium.hashCode() + hash) * 31 + this.large.hashCode();
    }

    @Override
    public final String toString() {
        // The string names the type Shapes.
        return "Shapes(small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ")";
    }
}
