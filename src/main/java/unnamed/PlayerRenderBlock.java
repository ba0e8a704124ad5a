/*
 * Compose recomposition lambda that calls SnackbarBlock again with the owner, config, positions,
 * scale and flags captured when it was created.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerRenderBlock implements kotlin.jvm.functions.Function2 {
  public final Combinable owner;
  public final suc config;
  public final long startX;
  public final long startY;
  public final long endX;
  public final float scale;
  public final int flags;

  public PlayerRenderBlock(Combinable owner, suc config, long startX, long startY, long endX, float scale, int flags) {
      this.owner = owner;
      this.config = config;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.scale = scale;
      this.flags = flags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
      androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
      ((Integer) changed).intValue();
      // OR-ing 1 sets the lowest bit of the captured flags before updateChangedFlags adjusts them,
      // so captured flags 0 are passed on as updateChangedFlags(1).
      RenritecUtils.SnackbarBlock(this.owner, this.config, this.startX, this.startY, this.endX, this.scale, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
      return kotlin.Unit.INSTANCE;
  }
}
