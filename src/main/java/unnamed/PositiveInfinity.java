/*
 * Singleton upper range bound that compares greater than every other bound and equal only to
 * itself; it holds no endpoint value.
 */
package unnamed;

public final class PositiveInfinity extends RangeBound {
   private static final long serialVersionUID = 0L;
   public static final PositiveInfinity positiveInfinity = new PositiveInfinity("");

   private Object readResolve() {
      // Returning the singleton on deserialization keeps the identity checks in both comparisons
      // valid.
      return positiveInfinity;
   }

   @Override
   public final int compareToEndpoint(RangeBound endpoint) {
      return endpoint == this ? 0 : 1;
   }

   @Override
   public final int compareTo(Object other) {
      RangeBound bound = (RangeBound)other;
      return bound == this ? 0 : 1;
   }

   @Override
   public final Comparable endpoint() {
      // There is no value on this side, so callers must test for this bound before asking for an
      // endpoint.
      throw new IllegalStateException("range unbounded on this side");
   }

   @Override
   public final String toString() {
      return "+\u221e";
   }

   public PositiveInfinity(Comparable value) {
      super(value);
   }
}
