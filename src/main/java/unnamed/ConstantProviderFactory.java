/*
 * Answers every lookup with EmptyLookup.INSTANCE, ignoring the key it is given.
 */
package unnamed;

public final class ConstantProviderFactory implements StringLookup {
   @Override
   public final LookupResult lookup(String key) {
      return EmptyLookup.INSTANCE;
   }
}
