package unnamed;

import android.graphics.Typeface;

public interface TypefaceResolver {
    Typeface createTypeface(FontWeight fontWeight, int fontStyle);

    Typeface createTypefaceFromSpec(FontFile fontFamily, FontWeight weight, int style);
}
