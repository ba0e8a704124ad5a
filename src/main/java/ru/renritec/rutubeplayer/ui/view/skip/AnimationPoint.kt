package ru.renritec.rutubeplayer.ui.view.skip

import android.animation.ArgbEvaluator

/**
 * Точка состояния анимации между двух кадров.
 * @param circleColor цвет круга
 * @param triangleScale размер треугольника
 * @param triangleColor цвет треугольника
 * @param triangleAlpha прозрачность треугольника
 * @param textColor цвет текста
 */
data class AnimationPoint(
    val circleColor: Int,
    val triangleScale: Float,
    val triangleColor: Int,
    private val triangleAlpha: Float,
    val textColor: Int
) {

    /**
     * Интерполируем состояние с заданной точкой.
     * @param progress между 0 и 1
     */
    fun interpolateTo(progress: Float, another: AnimationPoint): AnimationPoint {
        // ArgbEvaluator blends each ARGB channel separately and returns Any, so every color result
        // is cast back to Int.
        val argbEvaluator = ArgbEvaluator()
        // Float fields blend linearly, start + (end - start) * progress: a triangleScale of 0.5
        // going to 1.5 at progress 0.25 gives 0.75.
        return AnimationPoint(
            circleColor = argbEvaluator.evaluate(progress, circleColor, another.circleColor) as Int,
            triangleScale = triangleScale + (another.triangleScale - triangleScale) * progress,
            triangleColor = argbEvaluator.evaluate(progress, triangleColor, another.triangleColor) as Int,
            triangleAlpha = triangleAlpha + (another.triangleAlpha - triangleAlpha) * progress,
            textColor = argbEvaluator.evaluate(progress, textColor, another.textColor) as Int
        )
    }
}
