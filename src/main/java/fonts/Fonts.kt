package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

/**
 * The typeface of a font resource (written from its caller, the TV video cell holder, which loads
 * its title's regular and semibold fonts once and swaps them on focus). Null when the font cannot
 * be loaded.
 */
fun loadFont(@FontRes fontRes: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontRes)
