/*
 * Holds the eight corner shapes of a Material 3 shape scale, all taken from ShapeTokens in the
 * only constructor. equals compares the eight fields pairwise in declaration order and stops at
 * the first mismatch. hashCode folds the same eight fields, so equal schemes hash alike.
 */
package unnamed;
import androidx.compose.foundation.shape.CornerBasedShape;

import androidx.compose.material3.tokens.ShapeTokens;

public final class ShapeScheme {
    /**
     * Every field comes from ShapeTokens.INSTANCE and no custom shapes can be supplied, so
     * instances differ only if the token getters return different shapes.
     */
    public ShapeScheme() {
        this.extraSmall = ShapeTokens.INSTANCE.getCornerExtraSmall();
        this.small = ShapeTokens.INSTANCE.getCornerSmall();
        this.medium = ShapeTokens.INSTANCE.getCornerMedium();
        this.large = ShapeTokens.INSTANCE.getCornerLarge();
        this.extraLarge = ShapeTokens.INSTANCE.getCornerExtraLarge();
        this.largeIncreased = ShapeTokens.INSTANCE.getCornerLargeIncreased();
        this.extraLargeIncreased = ShapeTokens.INSTANCE.getCornerExtraLargeIncreased();
        this.extraExtraLarge = ShapeTokens.INSTANCE.getCornerExtraExtraLarge();
    }

    public final CornerBasedShape extraSmall;
    public final CornerBasedShape small;

    public final CornerBasedShape medium;
    public final CornerBasedShape large;

    public final CornerBasedShape extraLarge;

    public final CornerBasedShape largeIncreased;

    public final CornerBasedShape extraLargeIncreased;

    public final CornerBasedShape extraExtraLarge;

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShapeScheme)) return false;
        ShapeScheme typography = (ShapeScheme) o;
        // Each pair is compared with Objects2.areEqual; any added field must be added here and in
        // hashCode to keep the two consistent.
        if (!Objects2.areEqual(this.extraSmall, typography.extraSmall)) return false;
        if (!Objects2.areEqual(this.small, typography.small)) return false;
        if (!Objects2.areEqual(this.medium, typography.medium)) return false;
        if (!Objects2.areEqual(this.large, typography.large)) return false;
        if (!Objects2.areEqual(this.extraLarge, typography.extraLarge)) return false;
        if (!Objects2.areEqual(this.largeIncreased, typography.largeIncreased)) return false;
        if (!Objects2.areEqual(this.extraLargeIncreased, typography.extraLargeIncreased)) return false;
        if (!Objects2.areEqual(this.extraExtraLarge, typography.extraExtraLarge)) return false;
        return true;
    }

    public final int hashCode() {
        int result = 0;
        // Starting from 0, the first step yields extraSmall.hashCode() alone. Each later field
        // multiplies the running value by 31 before adding, so field order changes the result.
        result = (result * 31) + this.extraSmall.hashCode();
        result = (result * 31) + this.small.hashCode();
        result = (result * 31) + this.medium.hashCode();
        result = (result * 31) + this.large.hashCode();
        result = (result * 31) + this.extraLarge.hashCode();
        result = (result * 31) + this.largeIncreased.hashCode();
        result = (result * 31) + this.extraLargeIncreased.hashCode();
        result = (result * 31) + this.extraExtraLarge.hashCode();
        return result;
    }

    /**
     * Prints the class as Shapes and lists largeIncreased before extraLarge, an order that differs
     * from the fields.
     */
    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", extralargeIncreased=" + this.extraLargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ")";
    }
}
