package unnamed;

import androidx.compose.animation.core.CubicBezierEasing;

/**
 * Shared easing curves, built once when the class initializes, then read by any caller without
 * further setup.
 */
public abstract class ColorPalette2 {
   public static final CubicBezierEasing SLIDER_RED;
   public static final CubicBezierEasing ACCENT_COLOR;

   static {
      new CubicBezierEasing(0.2F, 0.0F, 0.0F, 1.0F);
      SLIDER_RED = new CubicBezierEasing(0.3F, 0.0F, 0.8F, 0.15F);
      ACCENT_COLOR = new CubicBezierEasing(0.05F, 0.7F, 0.1F, 1.0F);
      new CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F);
      new CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F);
      new CubicBezierEasing(0.0F, 0.0F, 0.2F, 1.0F);
      new CubicBezierEasing(0.0F, 0.0F, 1.0F, 1.0F);
      new CubicBezierEasing(0.2F, 0.0F, 0.0F, 1.0F);
      new CubicBezierEasing(0.3F, 0.0F, 1.0F, 1.0F);
      new CubicBezierEasing(0.0F, 0.0F, 0.0F, 1.0F);
   }
}
