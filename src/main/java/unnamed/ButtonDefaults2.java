/*
 * Holds fixed layout constants, all set once in the static initializer: a vertical alignment, a
 * font weight, several plain float sizes, a byte value and three TextUnit values.
 */
package unnamed;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.font.FontWeight;

public abstract class ButtonDefaults2 {

    public static final byte BORDER_WIDTH;
    /**
     * Despite its name, this holds a FontWeight, W500, not a color.
     */
    public static final FontWeight TEXT_COLOR;
    public static final Alignment.Vertical defaultStyle;
    public static final float ICON_SIZE;
    public static final float MAX_WIDTH;
    public static final float MIN_WIDTH;
    public static final float PADDING;
    public static final float SPACING;
    public static final long TEXT_SIZE;
    public static final long LABEL_SIZE;
    public static final long LETTER_SPACING;

    static {
        defaultStyle = Alignment.Companion.getCenterVertically();
        BORDER_WIDTH = 5;
        ICON_SIZE = 12.0f;
        PADDING = 8.0f;
        MAX_WIDTH = 24.0f;
        MIN_WIDTH = 1.0f;
        SPACING = 8.0f;
        TEXT_SIZE = TextUnitKt.getSp(14);
        TEXT_COLOR = FontWeight.Companion.getW500();
        LABEL_SIZE = TextUnitKt.getSp(20);
        // Builds the TextUnit through pack, with the value 0.1 and the unit type given as the
        // first argument, rather than through getSp.
        LETTER_SPACING = TextUnitKt.pack(4294967296L, 0.1f);
    }
}
