/*
 * Wraps a ClassId2 together with a SecondaryKey as a map key whose equality and hash depend only
 * on key, so two instances differing only in secondary match.
 */
package unnamed;

public final class CacheKey2 {
   public final ClassId2 key;
   public final SecondaryKey secondary;

   public CacheKey2(ClassId2 key, SecondaryKey secondary) {
      this.key = key;
      this.secondary = secondary;
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof CacheKey2) {
         ClassId2 otherKey = ((CacheKey2)other).key;
         if (Equality.areEqual(this.key, otherKey)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }
}
