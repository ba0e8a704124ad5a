package ru.renritec.main.feature.comments.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.delay

/**
 * Выполняет анимацию перехода цвета фона комментария и обратно при скролле.
 * Комментарий, к которому пролистали, на время подсвечивается.
 * 
 * @param animatableColor Состояние цвета для анимации
 * @param commentToScrollColor Целевой цвет для подсветки
 * @param commentDefaultBackgroundColor Цвет фона для восстановления
 */
suspend fun animateCommentColors(
    animatableColor: Animatable<Color, AnimationVector4D>,
    commentToScrollColor: Color,
    commentDefaultBackgroundColor: Color
) {
    // Each animateTo suspends until it finishes, so the three steps run in order.
    animatableColor.animateTo(
        commentToScrollColor,
        animationSpec = tween(200)
    )
    // Holds the highlight, making the full cycle 200 + 300 + 500 = 1000 ms.
    delay(300)
    // If the coroutine is cancelled earlier, the color stays where it stopped.
    animatableColor.animateTo(
        commentDefaultBackgroundColor,
        animationSpec = tween(500)
    )
}
