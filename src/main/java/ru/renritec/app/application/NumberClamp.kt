package ru.renritec.app.application

import android.content.res.Resources

/** Number helpers of the app's views. */
object NumberClamp {
    /** [value] held within [min]..[max]. */
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** [dp] in pixels at the system density. */
    fun scale(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** [dp] in whole pixels (the fraction truncated). */
    fun scale(dp: Int): Int = scale(dp.toFloat()).toInt()
}
