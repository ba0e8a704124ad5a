/*
 * Deferred composable call that, when invoked with a composer, re-runs one of two row renderers
 * with the captured flags and value. The constructor used fixes the kind: the boolean-first
 * constructor sets 0 and routes to stateRow with a Combinable, while the int-first constructor
 * sets 1 and routes to labelRow with a String.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionLambda2 implements TwoArgAction {
   public final byte kind;
   public final Object value;
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final int changed;

   public ActionLambda2(int changed, String value, boolean firstFlag, boolean secondFlag) {
      this.kind = 1;
      this.value = value;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      Unit unit = Unit.INSTANCE;
      // Every kind other than 0 takes the labelRow branch; the constructors only ever store 0 or
      // 1.
      switch (this.kind) {
         case 0: {
            Combinable item = (Combinable) this.value;
            ComposeContext context = (ComposeContext) composer;
            ((Integer) flags).getClass();
            // The lowest bit is set on a copy of the stored changed mask before
            // updateChangedFlags, so the field itself never changes between invocations.
            MiscHelpers.stateRow(this.firstFlag, this.secondFlag, item, context, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return unit;
         }
         default: {
            String label = (String) this.value;
            ComposeContext context = (ComposeContext) composer;
            ((Integer) flags).getClass();
            MiscHelpers.labelRow(label, this.firstFlag, this.secondFlag, context, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return unit;
         }
      }
   }

   public ActionLambda2(boolean firstFlag, boolean secondFlag, Combinable value, int changed) {
      this.kind = 0;
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.value = value;
      this.changed = changed;
   }
}
