/*
 * Restart lambda that calls the back-handler effect composable again with the enabled flag,
 * callback and default mask captured at creation.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BackHandlerContent2 extends LambdaBase implements SuspendFunction2 {
   final boolean $enabled;
   final NoArgAction $onBack;
   final int $$changed;
   final int $$default;

   public BackHandlerContent2(boolean enabled, NoArgAction onBack, int changed, int defaults) {
      super(2);
      this.$enabled = enabled;
      this.$onBack = onBack;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      Composer2 composer = (Composer2)first;
      ((Number)second).intValue();
      // Bit 1 is ORed into the captured changed mask and adjusted by updateChangedFlags before the
      // call.
      ComposeUtils2.BackHandlerEffect(this.$enabled, this.$onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
      return Unit.INSTANCE;
   }
}
