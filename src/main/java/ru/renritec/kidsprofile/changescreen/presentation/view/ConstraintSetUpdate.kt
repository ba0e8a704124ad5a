/*
 * Takes a snapshot of the layout scope's constraints on each call. The first snapshot fills both
 * start and end, and later ones are sent to the channel.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val nextConstraints = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = nextConstraints
            end.value = start.value
        } else {
            // trySend never suspends, so a snapshot the channel cannot accept now is not
            // delivered.
            channel.trySend(nextConstraints)
        }
    }
}
