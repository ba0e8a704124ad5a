/*
 * Adapts one StateSource so that it serves as the property delegate and the snapshot, while invoke
 * returns its current value. Each call forwards to that same source.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class StateFlowAdapter extends StateFlowBase implements StateProvider2 {
   public final StateSource source;

   public StateFlowAdapter(StateSource source) {
      this.source = source;
   }

   @Override
   public final KProperty getDelegate() {
      return this.source;
   }

   @Override
   public final Object invoke() {
      return this.source.get();
   }

   @Override
   public final StateSnapshot getSnapshot() {
      return this.source;
   }
}
