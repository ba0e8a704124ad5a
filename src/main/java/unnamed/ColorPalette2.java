package unnamed;

/**
 * Shared color constants, built once when the class initializes, then read by any caller without
 * further setup.
 */
public abstract class ColorPalette2 {
   public static final Color2 SLIDER_RED;
   public static final Color2 ACCENT_COLOR;

   static {
      new Color2(0.2F, 0.0F, 0.0F, 1.0F);
      SLIDER_RED = new Color2(0.3F, 0.0F, 0.8F, 0.15F);
      ACCENT_COLOR = new Color2(0.05F, 0.7F, 0.1F, 1.0F);
      new Color2(0.4F, 0.0F, 0.2F, 1.0F);
      new Color2(0.4F, 0.0F, 1.0F, 1.0F);
      new Color2(0.0F, 0.0F, 0.2F, 1.0F);
      new Color2(0.0F, 0.0F, 1.0F, 1.0F);
      new Color2(0.2F, 0.0F, 0.0F, 1.0F);
      new Color2(0.3F, 0.0F, 1.0F, 1.0F);
      new Color2(0.0F, 0.0F, 0.0F, 1.0F);
   }
}
