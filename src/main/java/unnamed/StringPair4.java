/*
 * Immutable holder of two strings, with a shared static PairFetcher companion instance.
 */
package unnamed;

public final class StringPair4 {
   public static final PairFetcher Companion = new PairFetcher();
   public final String first;
   public final String second;

   public StringPair4(String first, String second) {
      this.first = first;
      this.second = second;
   }
}
