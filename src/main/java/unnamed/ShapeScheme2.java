package unnamed;

public final class ShapeScheme2 {
    public final CornerShape small;
    public final CornerShape medium;
    public final CornerShape large;

    public ShapeScheme2() {
        CornerShape smallCorner = DpUtils.roundedCorners(4.0F);
        CornerShape mediumCorner = DpUtils.roundedCorners(4.0F);
        CornerShape largeCorner = DpUtils.roundedCorners(0.0F);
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
        int hash = this.small.hashCode() * 31;
        return (this.medium.hashCode() + hash) * 31 + this.large.hashCode();
    }

    @Override
    public final String toString() {
        return "Shapes(small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ")";
    }
}
