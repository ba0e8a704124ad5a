/*
 * Value type pairing a numeric id with a name, equal only when both parts match, and printed as
 * DomainCategory(id=2, name=a).
 */
package unnamed;


import kotlin.jvm.internal.Intrinsics;
public final class DomainCategory {
   public final int id;
   public final String name;

   public final int getId() {
      return this.id;
   }

   public DomainCategory(int id, String name) {
      this.id = id;
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DomainCategory)) {
         return false;
      } else {
         DomainCategory category = (DomainCategory)other;
         if (this.id != category.id) {
            return false;
         } else {
            return Intrinsics.areEqual(this.name, category.name);
         }
      }
   }

   @Override
   public final int hashCode() {
      // For id 2 and name "a" the hash is 2 * 31 + 97 = 159; the name must be non-null here, while
      // equals accepts null names.
      int hash = Integer.hashCode(this.id);
      return hash * 31 + this.name.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("DomainCategory(id=");
      sb.append(this.id);
      sb.append(", name=");
      sb.append(this.name);
      sb.append(")");
      return sb.toString();
   }
}
