package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource of the app as a Typeface. */
public final class TypefaceLoader {
    private TypefaceLoader() {
    }

    public static Typeface loadTypeface(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
