package ru.renritec.app.ui.view

import android.content.Context
import android.content.res.Resources

/**
 * dp to pixels. The properties use the system density, the function the given context's;
 * fractions are truncated, as in ru.renritec.uikit.utils.
 */
val Int.px: Int get() = this.toFloat().px.toInt()
val Float.px: Float get() = this * Resources.getSystem().displayMetrics.density

fun Int.px(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()
