/*
 * Resolves a theme attribute to a resource id, then to a color, returning null when the context is
 * missing or the lookup fails.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

fun getResFromAttr(context: Context?, @AttrRes resid: Int): Int? {
    val typedValue = TypedValue()
    if (context?.theme?.resolveAttribute(resid, typedValue, true) == true) {
        return typedValue.resourceId
    }
    return null
}

fun getColorFromAttr(context: Context?, @AttrRes attr: Int): Int? {
    if (context == null) {
        return null
    }
    // Exceptions from the color lookup end in the null return below.
    try {
        val id = getResFromAttr(context, attr)
        id?.let {
            return ContextCompat.getColor(context, it)
        }
    } catch (e: Exception) {

    }
    return null
}
