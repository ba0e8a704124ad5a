/*
 * Immutable key of three strings with value equality, for use in maps and sets. equals needs the
 * same class and all three parts equal, null parts included.
 */
package unnamed;

import java.util.Objects;

public final class ThreePartKey {
   public final String first;
   public final String second;
   public final String third;

   public ThreePartKey(String first, String second, String third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ThreePartKey.class == other.getClass()) {
         ThreePartKey that = (ThreePartKey)other;
         if (Objects.equals(this.first, that.first)
            && Objects.equals(this.second, that.second)
            && Objects.equals(this.third, that.third)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Parts are folded with multiplier 31, a null second or third counting as 0. Example: ("a",
      // "b", null) gives (97*31 + 98)*31 + 0 = 96255.
      int result = this.first.hashCode() * 31;
      String second = this.second;
      int withSecond = (result + (second != null ? second.hashCode() : 0)) * 31;
      String third = this.third;
      return withSecond + (third != null ? third.hashCode() : 0);
   }
}
