/*
 * Value object whose equality and hash depend only on standardResId. The size and the absent
 * focused id are constants shared by every instance.
 */
package unnamed;

/**
 * Image resource spec with a standard resource identifier, no focused resource
 * and a fixed size of 20.
 */
public final class ResourceSpec implements ResourceBase {
   /**
    * The standard resource identifier.
    */
   public final int standardResId;

   public ResourceSpec(int standardResId) {
      this.standardResId = standardResId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResourceSpec)) {
         return false;
      } else {
         ResourceSpec otherSpec = (ResourceSpec)other;
         if (this.standardResId != otherSpec.standardResId) {
            return false;
         } else {
            // The same constant is compared on both sides, so only the id check above can tell
            // instances apart.
            return DpValue.isEqual(20.0F, 20.0F);
         }
      }
   }

   @Override
   public final int hashCode() {
      // 961 is 31*31. For standardResId 5 this gives 4805, plus Float.hashCode(20.0F) =
      // 1101004800, for a total of 1101009605.
      int result = Integer.hashCode(this.standardResId) * 961;
      return Float.hashCode(20.0F) + result;
   }

   @Override
   public final String toString() {
      return "Resource(standardResId=" + this.standardResId + ", focusedResId=" + null + ", size=" + DpValue.dpToString(20.0F) + ")";
   }
}
