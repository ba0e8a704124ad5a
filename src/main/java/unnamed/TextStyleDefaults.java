/*
 * Shared Material 3 default text style and typography composition local, plus a helper that fills
 * in a font family.
 */
package unnamed;

import androidx.compose.ui.text.TextStyle;

public abstract class TextStyleDefaults {
    public static final TextStyle DEFAULT_TEXT_STYLE = androidx.compose.material3.tokens.TypographyTokensKt.getDefaultTextStyle();
    public static final androidx.compose.runtime.ProvidableCompositionLocal DEFAULT_LOCAL =
            androidx.compose.material3.TypographyKt.getLocalTypography();

    public static final TextStyle withDefaultFamily(TextStyle style) {
        // A style that already has a font family is returned unchanged; otherwise the result is a
        // copy with GenericFontFamilies.defaultFamily.
        return style.getFontFamily() != null ? style : TextStyleCopies.copyWithFontFamily(style, GenericFontFamilies.defaultFamily);
    }
}
