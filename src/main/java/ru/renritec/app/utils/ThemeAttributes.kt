package ru.renritec.app.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import ru.renritec.common.showcase.utils.JUtils

/**
 * Theme helpers of the app's views and dialogs (written from their calls): dp to px at the system
 * density, and a theme attribute's resolved value (a colour, or a style's id) or the resource id it
 * points at, or null when the theme does not set it.
 */
object ThemeAttributes {

    fun dpToPx(dp: Int): Int = JUtils.dpToPx(dp)

    fun resolveAttr(context: Context, @AttrRes attr: Int): Int? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else null
    }

    fun resolveResId(context: Context, @AttrRes attr: Int): Int? {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else null
    }
}
