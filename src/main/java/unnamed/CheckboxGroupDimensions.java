/*
 * Immutable value pairing the spacing between checkbox items with the spacing before an error
 * line, compared, hashed and printed by value.
 */
package unnamed;

public final class CheckboxGroupDimensions {
   public final float itemSpacing;
   public final float errorSpacing;

   public CheckboxGroupDimensions(float itemSpacing, float errorSpacing) {
      this.itemSpacing = itemSpacing;
      this.errorSpacing = errorSpacing;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CheckboxGroupDimensions)) {
         return false;
      } else {
         CheckboxGroupDimensions dimensions = (CheckboxGroupDimensions)other;
         // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
         // which keeps equals consistent with Float.hashCode.
         if (Float.compare(this.itemSpacing, dimensions.itemSpacing) != 0) {
            return false;
         } else {
            return Float.compare(this.errorSpacing, dimensions.errorSpacing) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      return Float.hashCode(this.errorSpacing) + Float.hashCode(this.itemSpacing) * 31;
   }

   @Override
   public String toString() {
      return "CheckboxGroupDimensionsScheme(itemSpacing=" + this.itemSpacing + ", errorSpacing=" + this.errorSpacing + ")";
   }
}
