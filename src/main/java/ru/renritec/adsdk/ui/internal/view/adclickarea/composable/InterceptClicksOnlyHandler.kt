/*
 * Turns raw pointer input into click callbacks. invoke opens one pointer-event scope and loops
 * forever: it takes a first down, hands the up reported by awaitUp to checkTapSlop, and then waits
 * for the next down. onClick fires only when the finger lifts closer than touchSlop to where it
 * pressed. Downs are awaited with requireUnconsumed = false, so presses already consumed by other
 * handlers still count.
 */
package ru.renritec.adsdk.ui.internal.view.adclickarea.composable

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import ru.renritec.adsdk.ui.mobile.internal.view.adclickarea.composable.awaitUp
import kotlin.math.abs

internal class InterceptClicksOnlyHandler(
    private val touchSlop: Float,
    private val onClick: () -> Unit,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitPointerEventScope {
            interceptClicks(touchSlop, onClick)
        }
    }

    /**
     * В цикле ждёт нажатия, затем отпускания, и передаёт их в [checkTapSlop].
     */
    private suspend fun AwaitPointerEventScope.interceptClicks(touchSlop: Float, onClick: () -> Unit) {
        var down = awaitFirstDown(requireUnconsumed = false)
        while (true) {
            awaitUp { up -> checkTapSlop(down, touchSlop, onClick, up) }
            down = awaitFirstDown(requireUnconsumed = false)
        }
    }
}

/**
 * Вызывает [onClick], только если палец отпущен ближе [touchSlop] от точки нажатия.
 */
private fun checkTapSlop(down: PointerInputChange, touchSlop: Float, onClick: () -> Unit, up: PointerInputChange) {
    // With touchSlop 8 and a down at (0,0), an up at (3,4) gives distance 5 and fires onClick. An
    // up at (6,8) gives distance 10 and does not.
    val tapUpWithinTouchSlop = abs((up.position - down.position).getDistance()) < touchSlop
    if (tapUpWithinTouchSlop) {
        onClick()
    }
}
