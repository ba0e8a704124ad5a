/*
 * Answers a stats query from source chosen by kind: 0 gives the first value, 1 gives the second
 * value, and any other kind gives the spread, max minus min.
 */
package unnamed;

public final class StatsSupplier implements NoArgAction {
   public final byte kind;
   public final StatsSource source;

   public StatsSupplier(StatsSource source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      StatsSource source = this.source;
      switch (kind) {
         case 0:
            return source.stats.getFirstValue();
         case 1:
            return source.stats.getSecondValue();
         default:
            // The difference is taken before the conversion to float; for example, max 10 and min
            // 4 give 6.0.
            return (float)(source.stats.getMax() - source.stats.getMin());
      }
   }
}
