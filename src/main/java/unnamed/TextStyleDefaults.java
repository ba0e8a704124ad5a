package unnamed;

import androidx.compose.ui.text.TextStyle;

public abstract class TextStyleDefaults {
    public static final TextStyle DEFAULT_TEXT_STYLE = TextStyle.copy(
            TextStyle.DEFAULT,
            0L,
            0L,
            null,
            null,
            0L,
            0L,
            TextDecorationDefaults.NONE,
            new ParagraphStyle(ColorDefaults.DEFAULT, 0, 0),
            0x00E7FFFF
    );
    public static final ComposeStateFactory DEFAULT_LOCAL =
            new ComposeStateFactory(new ServiceFactory2((byte) 6), (byte) 1);

    /**
     * Returns the same instance when a font family is already set; otherwise a copy whose only
     * supplied value is the default family.
     */
    public static final TextStyle withDefaultFamily(TextStyle style) {
        return style.getFontFamily() != null ? style : TextStyle.copy(
                style,
                0L,
                0L,
                null,
                GenericFontFamilies.defaultFamily,
                0L,
                0L,
                null,
                null,
                0x00FFFFDF
        );
    }
}
