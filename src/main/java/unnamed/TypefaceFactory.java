/*
 * Static wrapper over the Typeface.create overload that takes a weight and an italic flag,
 * available from API level 28.
 */
package unnamed;

import android.graphics.Typeface;

public abstract class TypefaceFactory
{
	public static Typeface create(final Typeface baseTypeface, final int fontWeight, final boolean fontStyleItalic)
	{
		return Typeface.create(baseTypeface, fontWeight, fontStyleItalic);
	}
}
