/*
 * Compose restart function. Invoked with a Composer and an Integer, it renders the owning
 * FormattedText again, passing the stored changed flags with bit 1 forced on through
 * updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StateUpdateFunction implements BinaryFunction {
   public final FormattedText owner;
   public final int flags;

   public StateUpdateFunction(FormattedText owner, int flags) {
      this.owner = owner;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)p1;
      ((Integer)p2).getClass();
      CloseablesKt.render(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
