package ru.renritec.adsdk.ui.mobile.internal.view.adclickarea.composable

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

/**
 * Обработчик касаний, вызывающий onClick только для нажатий без перетаскивания.
 */
internal class ClickOnlyHandler(
    private val touchSlop: Float,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {

    /**
     * Pointer handling stays in one await scope for its whole life, because the loop inside never
     * exits.
     */
    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            interceptTaps(touchSlop, onClick)
        }
    }

}

/**
 * Ждёт касание и отпускание и вызывает onClick, если смещение между ними
 * меньше touchSlop.
 *
 * Производит проверку смещения для различия перетаскивания и нажатия.
 */
private suspend fun AwaitPointerEventScope.interceptTaps(touchSlop: Float, onClick: () -> Unit) {
    // Loops so that every tap is checked, not only the first.
    while (true) {
        // ожидать первое событие касания
        val down = awaitFirstDown(false)
        // ожидать отпускание и проверить смещение
        awaitUp { up ->
            onTapSlopCheck(down, touchSlop, onClick, up)
        }
    }
}

private fun onTapSlopCheck(
    down: PointerInputChange,
    touchSlop: Float,
    onClick: () -> Unit,
    up: PointerInputChange,
) {
    // Only a move shorter than touchSlop is a click; a move of exactly touchSlop counts as a drag.
    if (abs((up.position - down.position).getDistance()) < touchSlop) {
        onClick()
    }
}
