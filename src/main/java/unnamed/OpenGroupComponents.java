/*
 * Value object pairing a first symbol with a symbol group, comparing, hashing and printing both
 * fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OpenGroupComponents implements ComponentMarker {
   public final String firstSymbol;
   public final SymbolGroup group;

   public OpenGroupComponents(String firstSymbol, SymbolGroup group) {
      this.firstSymbol = firstSymbol;
      this.group = group;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // The symbol comparison accepts nulls, while the group is compared with its own equals
         // and so must be non-null.
         return other instanceof OpenGroupComponents && Intrinsics.areEqual(this.firstSymbol, ((OpenGroupComponents)other).firstSymbol) && this.group.equals(((OpenGroupComponents)other).group);
      }
   }

   @Override
   public final int hashCode() {
      // Both fields must be non-null here; the hash is the symbol's hash times 31 plus the group's
      // hash.
      return this.firstSymbol.hashCode() * 31 + this.group.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("OpenGroupComponents(firstSymbol=");
      sb.append(this.firstSymbol);
      sb.append(", group=");
      sb.append(this.group);
      sb.append(")");
      return sb.toString();
   }
}
