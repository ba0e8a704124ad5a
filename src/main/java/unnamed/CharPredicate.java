/*
 * Adapts a character test to the generic predicate API, which receives Object inputs.
 */
package unnamed;

public abstract class CharPredicate extends BasePredicate {
   @Override
   public final boolean apply(Object input) {
      // Any input that is not a Character fails here with ClassCastException.
      return this.matches((Character)input);
   }

   @Override
   public BasePredicate wrapped() {
      return new WrappedPredicate(this);
   }
}
