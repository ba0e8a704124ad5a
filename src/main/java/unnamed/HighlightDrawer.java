/*
 * Draw-behind callback that paints a rounded rectangle only when the profile state's avatarUrl is
 * non-empty. It uses the accent color when either flag is true; otherwise it uses firstColor or
 * secondColor depending on useFirstColor.
 */
package unnamed;

import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import kotlin.Unit;
public final class HighlightDrawer implements OneArgFunction {
    public final ValueProvider5 textStyle;
    public final ValueProvider5 flagOne;
    public final ValueProvider5 flagTwo;
    public final boolean useFirstColor;
    public final long firstColor;
    public final long secondColor;

    public HighlightDrawer(ValueProvider5 textStyle, FocusState flagOne, ValueProvider5 flagTwo, boolean useFirstColor, long firstColor, long secondColor) {
        this.textStyle = textStyle;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.useFirstColor = useFirstColor;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        DrawContext drawBehind = (DrawContext) obj;
        // Throws NullPointerException if the draw context is null.
        drawBehind.getClass();
        String it = ((ProfileViewState) this.textStyle.getValue()).avatarUrl;
        Unit unit = Unit.INSTANCE;
        // With a null or empty URL nothing is drawn, and Unit is still returned.
        if (it != null && it.length() != 0) {
            long color = 0;
            // Example: if both flags are false and useFirstColor is true, the color is firstColor;
            // if either flag is true, it is ACCENT.
            if (!((Boolean) this.flagOne.getValue()).booleanValue() && !((Boolean) this.flagTwo.getValue()).booleanValue()) {
                color = this.useFirstColor ? this.firstColor : this.secondColor;
            } else {
                color = ColorConstants.ACCENT;
            }
            float radius = drawBehind.toPx(12);
            // Puts the same radius in both halves, x in the high bits and y in the low bits, so
            // both corner radii are equal. The mask keeps the low half from sign-extending.
            long packFloats = ((long) Float.floatToRawIntBits(radius) << 32) | (Float.floatToRawIntBits(radius) & 4294967295L);
            DrawContext.drawRoundRectWithDefaults(drawBehind, color, 0L, 0L, packFloats, null, 0.0f, 246);
        }
        return unit;
    }
}
