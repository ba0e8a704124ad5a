/*
 * Value wrapper holding one KubLoader as a t07.
 */
package unnamed;

import ru.allevex.mobile.viewcomponents.loader.KubLoader;

public final class KubLoaderContainer implements t07 {
   public final KubLoader content;

   public KubLoaderContainer(KubLoader content) {
      this.content = content;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof KubLoaderContainer)) {
         return false;
      } else {
         KubLoaderContainer that = (KubLoaderContainer) other;
         // Equality means both wrappers refer to the very same loader, while the hash comes from
         // the loader's hashCode. Equal wrappers therefore always share a hash.
         return this.content == that.content;
      }
   }

   @Override
   public String toString() {
      return "Container(content=" + this.content + ")";
   }

   @Override
   public int hashCode() {
      return this.content.hashCode();
   }
}
