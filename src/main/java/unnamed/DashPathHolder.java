/*
 * Holds a single dash path effect and hands it out as the general PathEffect type.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

public final class DashPathHolder {
   public final DashPathEffect effect;

   public final PathEffect getEffect() {
      return this.effect;
   }

   public DashPathHolder(DashPathEffect effect) {
      this.effect = effect;
   }
}
