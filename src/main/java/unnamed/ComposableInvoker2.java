/*
 * Stores the arguments of one KeyboardRow call so that call can be replayed with a given composer.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker2 implements SuspendFunction2 {
   public final ReadOnlyList model;
   public final int index;
   public final float weight;
   public final boolean enabled;
   public final boolean selected;
   public final boolean visible;
   public final boolean focused;
   public final ItemStyle style;
   public final boolean clickable;
   public final OneArgFunction shape;
   public final int changed;

   public ComposableInvoker2(ReadOnlyList model, int index, float weight, boolean enabled, boolean selected, boolean visible, boolean focused, ItemStyle style, boolean clickable, OneArgFunction shape, int changed) {
      this.model = model;
      this.index = index;
      this.weight = weight;
      this.enabled = enabled;
      this.selected = selected;
      this.visible = visible;
      this.focused = focused;
      this.style = style;
      this.clickable = clickable;
      this.shape = shape;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object flagsArg) {
      Composer2 composer = (Composer2)composerArg;
      ((Integer)flagsArg).intValue();
      // The stored mask has its lowest bit set before updateChangedFlags turns it into the mask
      // passed on to KeyboardRow.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      AppUtils.KeyboardRow(this.model, this.index, this.weight, this.enabled, this.selected, this.visible, this.focused, this.style, this.clickable, this.shape, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
