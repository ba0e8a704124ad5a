/*
 * Draw callback that draws a rounded rectangle on the given surface, with 12-unit corners
 * converted to pixels, and colors it by the state captured at construction.
 */
package unnamed;

public final class RoundRectDrawer implements OneArgFunction {
   public final ObservableValue $activeState;
   public final boolean $isEnabled;
   public final long $mainColor;
   public final long $secondaryColor;

   public RoundRectDrawer(MutableObservableValue activeState, boolean isEnabled, long mainColor, long secondaryColor) {
      this.$activeState = activeState;
      this.$isEnabled = isEnabled;
      this.$mainColor = mainColor;
      this.$secondaryColor = secondaryColor;
   }

   @Override
   public final Object invoke(Object value) {
      DrawSurface surface = (DrawSurface)value;
      surface.getClass();
      long color;
      // Active state wins over enabled: ColorPrimary.ACTIVE when active, mainColor when only
      // enabled, secondaryColor otherwise. activeState is read again on each call.
      if ((Boolean)this.$activeState.getValue()) {
         color = ColorPrimary.ACTIVE;
      } else if (this.$isEnabled) {
         color = this.$mainColor;
      } else {
         color = this.$secondaryColor;
      }

      float radius = surface.toPixels(12.0F);
      // Both corner radii packed into one long: x in the high bits, y in the low bits.
      long cornerRadius = (long)Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 4294967295L;
      DrawSurface.drawRoundRect(surface, color, 0L, 0L, cornerRadius, null, 0.0F, 246);
      return NoResult.INSTANCE;
   }
}
