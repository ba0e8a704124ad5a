/*
 * Immutable set of five corner-based shapes, from extra small to extra large, each taken from the
 * Material 3 ShapeTokens corner values at construction, with field-wise equality, hashing and a
 * readable form.
 */
package unnamed;
import androidx.compose.foundation.shape.CornerBasedShape;

import androidx.compose.material3.tokens.ShapeTokens;

public final class Shapes {
   public final CornerBasedShape extraSmall;
   public final CornerBasedShape small;
   public final CornerBasedShape medium;
   public final CornerBasedShape large;
   public final CornerBasedShape extraLarge;

   /**
    * Takes no parameters, so instances differ only if the token getters return different shapes.
    */
   public Shapes() {
      CornerBasedShape extraSmall = ShapeTokens.INSTANCE.getCornerExtraSmall();
      CornerBasedShape small = ShapeTokens.INSTANCE.getCornerSmall();
      CornerBasedShape medium = ShapeTokens.INSTANCE.getCornerMedium();
      CornerBasedShape large = ShapeTokens.INSTANCE.getCornerLarge();
      CornerBasedShape extraLarge = ShapeTokens.INSTANCE.getCornerExtraLarge();
      this.extraSmall = extraSmall;
      this.small = small;
      this.medium = medium;
      this.large = large;
      this.extraLarge = extraLarge;
   }

   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Shapes)) {
         return false;
      } else {
         Shapes shapes = (Shapes)other;
         // Fields are compared from smallest to largest, and the first mismatch returns false.
         if(!Objects2.areEqual(this.extraSmall, shapes.extraSmall)) {
            return false;
         } else if(!Objects2.areEqual(this.small, shapes.small)) {
            return false;
         } else if(!Objects2.areEqual(this.medium, shapes.medium)) {
            return false;
         } else if(!Objects2.areEqual(this.large, shapes.large)) {
            return false;
         } else if(!Objects2.areEqual(this.extraLarge, shapes.extraLarge)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final int hashCode() {
      // Each step multiplies the running hash by 31 before adding the next field. With all five
      // field hashes equal to 1, the result is ((((1*31+1)*31+1)*31+1)*31)+1 = 954305, and large
      // values wrap in int arithmetic.
      return ((((this.extraSmall.hashCode() * 31 + this.small.hashCode()) * 31 + this.medium.hashCode()) * 31 + this.large.hashCode()) * 31) + this.extraLarge.hashCode();
   }

   public final String toString() {
      return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", extraLarge=" + this.extraLarge + ")";
   }
}
