package ru.renritec.rutubeplayer.ui.view.skip

import android.animation.TimeInterpolator

/**
 * Шаг анимации. Определяет начальную и конечную точку анимации.
 */
internal class AnimationStep(
    val start: AnimationPoint,
    val end: AnimationPoint,
    private val interpolator: TimeInterpolator,
    val isRight: Boolean,
    val timestampStart: Long,
    val timestampFinish: Long
)
