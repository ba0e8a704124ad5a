/*
 * Captures every argument of one segment preview card draw so the draw can be replayed later.
 * invoke casts its first argument to a Composer and forwards the stored fields to
 * CommonUtils.drawSegmentPreviewCard, then returns Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import androidx.compose.ui.Modifier;

public final class BoundAction implements SuspendFunction2 {
   public final Modifier owner;
   public final Source source;
   public final boolean enabled;
   public final boolean visible;
   public final boolean pinned;
   public final OneArgFunction onStart;
   public final OneArgFunction onEnd;
   public final short bitmask;
   public final byte kind;

   public BoundAction(
      Modifier owner,
      Source source,
      boolean enabled,
      boolean visible,
      boolean pinned,
      OneArgFunction onStart,
      OneArgFunction onEnd,
      int bitmask,
      int kind
   ) {
      this.owner = owner;
      this.source = source;
      this.enabled = enabled;
      this.visible = visible;
      this.pinned = pinned;
      this.onStart = onStart;
      this.onEnd = onEnd;
      // Narrowed to short and byte, so int inputs outside those ranges wrap and must fit to
      // survive unchanged.
      this.bitmask = (short)bitmask;
      this.kind = (byte)kind;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer)composer;
      // The changed argument is ignored; flags come only from the stored bitmask with bit 0 forced
      // on, e.g. a stored 6 becomes 7 before updateChangedFlags adjusts it.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.bitmask | 1);
      CommonUtils.drawSegmentPreviewCard(
         this.owner, this.source, this.enabled, this.visible, this.pinned, this.onStart, this.onEnd, $composer, flags, this.kind
      );
      return Unit.INSTANCE;
   }
}
