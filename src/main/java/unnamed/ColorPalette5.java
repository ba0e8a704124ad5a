/*
 * Converts fourteen 32-bit values with ColorKt.Color, in a fixed order, during static
 * initialization. Only one result is kept: the fourth, stored in the public constant
 * fallbackColor, which any code can read without an instance.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette5 {
    /**
     * Set once, at class initialization, from a 32-bit value passed through ColorKt.Color.
     */
    public static final long fallbackColor;

    static {
        ColorKt.Color(4294965736L);
        ColorKt.Color(4294898613L);
        ColorKt.Color(4294830193L);
        fallbackColor = ColorKt.Color(4294827309L);
        ColorKt.Color(4293249322L);
        ColorKt.Color(4291671078L);
        ColorKt.Color(4288777501L);
        ColorKt.Color(4287461642L);
        ColorKt.Color(4286475534L);
        ColorKt.Color(4285423633L);
        ColorKt.Color(4284174097L);
        ColorKt.Color(4282990340L);
        ColorKt.Color(4281346829L);
        ColorKt.Color(4280162826L);
    }
}
