package ru.renritec.app.application

/** Number helpers of the app's views. */
object NumberClamp {
    /** [value] held within [min]..[max]. */
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
