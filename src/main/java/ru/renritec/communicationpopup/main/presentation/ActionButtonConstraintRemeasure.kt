/*
 * Requests a new measurement by flipping the shared boolean state and marking the constraint set
 * as known to be dirty.
 */
package ru.renritec.communicationpopup.main.presentation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ActionButtonConstraintRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Flipping the value always produces a change (false→true→false), so each call is a real
        // state write.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
