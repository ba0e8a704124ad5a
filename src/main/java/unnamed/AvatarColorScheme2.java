/*
 * Value pair of a packed content color and a container color set, with equality, hashing and a
 * readable form.
 */
package unnamed;

public final class AvatarColorScheme2 {
   public final long content;
   public final AvatarContainerColors container;

   public AvatarColorScheme2(long content, AvatarContainerColors container) {
      this.content = content;
      this.container = container;
   }

   public final boolean equals(Object other) {
      boolean equal;
      if(this == other) {
         equal = true;
      } else if(other instanceof AvatarColorScheme2) {
         AvatarColorScheme2 scheme = (AvatarColorScheme2)other;
         // Content colors are compared through ColorUtils.sameColor rather than ==, and a null
         // container in this instance makes this line throw.
         if(ColorUtils.sameColor(this.content, scheme.content) && this.container.equals(scheme.container)) {
            equal = true;
         } else {
            equal = false;
         }
      } else {
         equal = false;
      }

      return equal;
   }

   public final int hashCode() {
      // For example, a container hash of 5 and a content hash of 2 give 5 + 2 * 31 = 67.
      return this.container.hashCode() + Long.hashCode(this.content) * 31;
   }

   public final String toString() {
      return "AvatarColorScheme(content=" + ColorNames.describe(this.content) + ", container=" + this.container + ")";
   }
}
