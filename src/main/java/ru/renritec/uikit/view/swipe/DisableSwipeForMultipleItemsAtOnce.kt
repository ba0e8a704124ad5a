/*
 * A Compose modifier that checks pointer events in the Initial pass and lets only the first
 * pressed pointer move freely, consuming movement of every other pointer while that one stays
 * down. The tracked id is kept in a local variable across loop iterations and cleared when its
 * pointer is released.
 */
package ru.renritec.uikit.view.swipe

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

/**
 * True when either coordinate differs from the previous position, so a press or release without
 * motion does not count.
 */
fun PointerInputChange.isPositionChanged() =
    (this.position.x != this.previousPosition.x) ||
            (this.position.y != this.previousPosition.y)

// Перемещение разрешено только первому нажатому пальцу, перемещения остальных гасятся
fun Modifier.disableSwipeForMultipleItemsAtOnce(): Modifier = pointerInput(Unit) {
    // Raw id of the tracked pointer; null means none is tracked yet.
    var selectedPointerId: Long? = null
    awaitPointerEventScope {
        while (true) {
            // The Initial pass reaches this element before its descendants, so they see these
            // changes already consumed.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            event.changes.forEach { pointerInputChange ->
                // Если еще нет отслеживаемого, берем первый
                if (pointerInputChange.pressed && selectedPointerId == null) {
                    selectedPointerId = pointerInputChange.id.value
                    return@forEach
                }
                // Если отпустили отслеживаемый, прекращаем
                if (!pointerInputChange.pressed && pointerInputChange.id.value == selectedPointerId) {
                    selectedPointerId = null
                    return@forEach
                }
                // Если это палец, с которым не работаем, гасим его перемещение
                if (pointerInputChange.id.value != selectedPointerId && selectedPointerId != null) {
                    if (pointerInputChange.isPositionChanged()) {
                        // Only moved changes are consumed; presses and releases of other pointers
                        // pass through.
                        pointerInputChange.consume()
                    }
                }
            }
        }
    }
}
