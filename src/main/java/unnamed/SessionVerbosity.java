/*
 * Two verbosity levels, each exposing its fixed integer (0 or 1) through getCount.
 */
package unnamed;

public enum SessionVerbosity implements CountProvider {
   SESSION_VERBOSITY_NONE(0),
   GAUGES_AND_SYSTEM_EVENTS(1);

   private final int value;

   private SessionVerbosity(int value) {
      this.value = value;
   }

   @Override
   public final int getCount() {
      return this.value;
   }
}
