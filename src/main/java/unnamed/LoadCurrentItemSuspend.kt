/*
 * Tracks one pressed pointer through a gesture. After the first down, it records that pointer's id
 * and position on the owner. It follows the same pointer while that pointer stays pressed, and
 * switches to another pressed pointer when it lifts. It stops once no pointer is pressed.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Отслеживает нажатый указатель: запоминает его id и позицию, пока остаются нажатые указатели.
 */
class LoadCurrentItemSuspend(
    private val owner: UiHelpers4
) {
    suspend fun AwaitPointerEventScope.run() {
        // With requireUnconsumed = false, a down that is already consumed still starts tracking.
        val down = awaitFirstDown(requireUnconsumed = false)
        owner.trackedPointerId = down.id
        owner.lastPosition = down.position
        while (true) {
            val currentItems = awaitPointerEvent(PointerEventPass.Main).changes
            val currentItemsSuspendResult = ArrayList<PointerInputChange>(currentItems.size)
            for (element in currentItems) {
                if (element.pressed) {
                    currentItemsSuspendResult.add(element)
                }
            }
            // Сначала ищем уже отслеживаемый указатель, иначе берём любой из нажатых.
            val currentItem = currentItemsSuspendResult.find { item ->
                item.id == owner.trackedPointerId
            } ?: currentItemsSuspendResult.lastOrNull()
            currentItem?.let {
                owner.trackedPointerId = it.id
                owner.lastPosition = it.position
            }
            if (currentItemsSuspendResult.isEmpty()) {
                // Once every pointer is released, the tracked id is reset to PointerId(-1L), while
                // lastPosition keeps the last pressed position.
                owner.trackedPointerId = PointerId(-1L)
                return
            }
        }
    }
}
