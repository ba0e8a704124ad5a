/*
 * Matches a char only when both wrapped predicates match it. The Object form of apply unboxes a
 * Character and delegates to matches.
 */
package unnamed;

public final class AndCharMatcher extends BasePredicate {
   public final BasePredicate first;
   public final BasePredicate second;

   public AndCharMatcher(BasePredicate first, BasePredicate second) {
      this.first = first;
      // null check
      second.getClass();
      this.second = second;
   }

   @Override
   public final boolean apply(Object input) {
      // A non-Character input fails the cast, and a null input fails when unboxed.
      return this.matches((Character)input);
   }

   @Override
   public final boolean matches(char c) {
      // Short-circuits: second is not asked when first rejects the char.
      return this.first.matches(c) && this.second.matches(c);
   }

   @Override
   public final String toString() {
      return "CharMatcher.and(" + this.first + ", " + this.second + ")";
   }
}
