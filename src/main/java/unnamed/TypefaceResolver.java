/*
 * Interface for building Android Typeface objects from a font weight and an integer style,
 * optionally with a generic family.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;

public interface TypefaceResolver {
    Typeface createTypeface(FontWeight fontWeight, int fontStyle);

    Typeface createTypefaceFromSpec(GenericFontFamily fontFamily, FontWeight weight, int style);
}
