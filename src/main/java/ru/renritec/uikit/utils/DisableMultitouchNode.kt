/*
 * Compose pointer-input node that lets only one pointer of a multi-pointer event through and
 * consumes the changes of the others. The first pointer of such an event is stored in touchedId
 * together with lastClickTime. Until debounceTime milliseconds pass, only changes with that id
 * stay unconsumed. A cancel clears the stored id.
 */
package ru.renritec.uikit.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Пропускает только первый указатель при мультитаче, остальные поглощаются,
 * пока не истечет [debounceTime]
 */
class DisableMultitouchNode(var debounceTime: Long) : Modifier.Node(), PointerInputModifierNode {

    private var touchedId: PointerId? = null

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        // Single-pointer events are left untouched and do not refresh lastClickTime.
        if (pointerEvent.changes.size == 1) {
            return
        }

        val currentTimeMillis = System.currentTimeMillis()
        // With debounceTime 300 and lastClickTime 1000, a multi-pointer event at 1300 or later
        // forgets the stored pointer and picks a new one.
        if (currentTimeMillis - lastClickTime >= debounceTime) {
            touchedId = null
        }

        if (touchedId != null) {
            pointerEvent.changes.forEach { pointerInputChange ->
                if (pointerInputChange.id != touchedId) {
                    pointerInputChange.consume()
                }
            }
        } else {
            touchedId = pointerEvent.changes.first().id
            lastClickTime = currentTimeMillis
            pointerEvent.changes.drop(1).forEach { pointerInputChange ->
                pointerInputChange.consume()
            }
        }
    }

    override fun onCancelPointerInput() {
        touchedId = null
    }

    private var lastClickTime: Long = 0L
}
