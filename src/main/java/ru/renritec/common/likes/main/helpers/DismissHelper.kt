/*
 * Helpers for closing an animated element after a pause: DismissHelper emits an event on a shared
 * flow from its scope, while startDismissWithExitAnimation hides the visibility state and then
 * calls the dismiss callback.
 */
package ru.renritec.common.likes.main.helpers

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class DismissHelper(
    private val coroutineScope: CoroutineScope,
    val onDismissFlow: MutableSharedFlow<Any>
) {
    fun triggerAnimatedDismiss(withDelay: Long) {
        coroutineScope.launch {
            if (withDelay != 0L) {
                delay(withDelay)
            }
            onDismissFlow.emit(Any())
        }
    }
}

suspend fun startDismissWithExitAnimation(
    animVisibleState: MutableTransitionState<Boolean>,
    onDismissRequest: () -> Unit,
    delayTime: Long = 400,
) {
    animVisibleState.targetState = false
    // The pause lets the exit transition started by the false target run before the callback
    // removes the content.
    delay(delayTime)
    onDismissRequest()
}
