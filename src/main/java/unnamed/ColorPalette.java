/*
 * Builds Compose colors from packed ARGB long values when the class loads. Field initializers and
 * static blocks run in the order they appear, and only the six tint fields keep their results.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** Color palette values. */
public abstract class ColorPalette
{

    public static final int ZERO_VALUE = 0;

    static
    {
        ColorKt.Color(4294507263L);
        ColorKt.Color(4293849855L);
        ColorKt.Color(4292732415L);
        ColorKt.Color(4290628607L);
    }

    public static final long tint1 = ColorKt.Color(4288787199L);

    public static final long tint2 = ColorKt.Color(4286945279L);

    public static final long tint3 = ColorKt.Color(4285168639L);

    public static final long tint4 = ColorKt.Color(4283720447L);

    public static final long tint5 = ColorKt.Color(4282797794L);

    public static final long tint6 = ColorKt.Color(4282270148L);

    static
    {
        ColorKt.Color(4281940134L);
        ColorKt.Color(4281544841L);
        ColorKt.Color(4281150572L);
        ColorKt.Color(4280163647L);
    }
}
