/*
 * Resolves theme attributes to resource ids or colors and returns null when there is no context,
 * the attribute is missing or the lookup fails.
 */
package ru.renritec.common.showcase.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

fun getResFromAttr(context: Context?, @AttrRes resid: Int): Int? {
    val value = TypedValue()
    // resolveRefs is true, so references are followed, and resourceId is 0 when the attribute
    // holds a literal value.
    return if (context?.theme?.resolveAttribute(resid, value, true) == true) {
        value.resourceId
    } else null
}

@ColorInt
fun getColorFromAttr(context: Context?, @AttrRes attr: Int): Int? =
    if (context == null) null
    else {
        try {
            // A zero or unknown id makes getColor throw, and that is caught below as null.
            getResFromAttr(context, attr)?.let { ContextCompat.getColor(context, it) }
        } catch (e: Exception) {
            null
        }
    }
