/*
 * A pixel dimension for coil3 sizes, compared and hashed by its int value alone.
 */
package unnamed;

public final class Pixels implements coil3.size.Dimension {
   public final int value;
   
   public Pixels(int value) {
      this.value = value;
   }
   
   /**
    * Zero and negative values are rejected through CoroutineErrors. The constructor does not call
    * this check, so validation happens only where callers invoke it.
    */
   public static void checkPx(int px) {
      if (px <= 0) {
         CoroutineErrors.throwIllegalArgumentMessage("px must be > 0.");
      }
   }
   
   @Override
   public final boolean equals(Object other) {
      // Any argument that is not a Pixels, null included, compares unequal.
      if (other instanceof unnamed.Pixels) {
         int otherValue = ((unnamed.Pixels)other).value;
         int ownValue = this.value;
         if (ownValue == otherValue) {
            return true;
         }
      }
      
      return false;
   }
   
   @Override
   public final int hashCode() {
      return Integer.hashCode(this.value);
   }
   
   @Override
   public final String toString() {
      return "Pixels(px=" + this.value + ")";
   }
}
