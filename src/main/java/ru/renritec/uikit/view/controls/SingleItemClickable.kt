package ru.renritec.uikit.view.controls

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.launch

@Composable
internal fun rememberClickableGroupState(): ClickableGroupState = remember {
    ClickableGroupState()
}

/**
 * Adds clickable feature to composable. Works as intended in case there is only
 * single item on the screen.
 *
 * Elements sharing the same [groupState] accept only one pointer at a time: a press is
 * locked on down and the click is delivered on up of the same pointer.
 */
fun Modifier.singleItemClickable(
    groupState: ClickableGroupState,
    onClick: () -> Unit,
) = composed {
    val scope = rememberCoroutineScope()
    // Keyed on onClick too, so a new lambda rebuilds the handler instead of firing a stale one.
    val pointerInputHandler: PointerInputEventHandler = remember(
        scope,
        groupState,
        onClick,
    ) {
        PointerInputEventHandler {
            awaitPointerEventScope {
                while (true) {
                    // Only down and up changes matter; moves are skipped.
                    val events = awaitPointerEvent().changes.filter { event ->
                        event.changedToDown() || event.changedToUp()
                    }
                    events.forEach { event ->
                        if (event.changedToDown()) {
                            // Each step runs in its own coroutine because the group methods
                            // suspend on the shared mutex.
                            scope.launch { groupState.tryLockClick(event.id.value) }
                        } else if (event.changedToUp()) {
                            scope.launch { groupState.tryProcessClick(event.id.value, onClick) }
                        }
                    }
                }
            }
        }
    }
    // The empty clickable only adds the standard click indication and semantics. The real click is
    // delivered by the pointer handler through groupState.
    this.clickable(onClick = {}).pointerInput(groupState, onClick, pointerInputHandler)
}
