/*
 * Each call captures the layout scope's current constraints as a RawConstraintSet. The first
 * capture goes into the shared start and end states, and each later capture is passed to the
 * channel for whoever consumes it.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are queued for animation.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // Both states end up holding the same RawConstraintSet instance.
            end.value = start.value
        } else {
            // trySend does not suspend, so it can run in this plain callback; on a full or closed
            // channel the snapshot is not queued.
            channel.trySend(constraintSet)
        }
    }

}
