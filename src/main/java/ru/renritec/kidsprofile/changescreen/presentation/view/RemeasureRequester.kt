/*
 * Forces a new measure. Flipping the boolean always changes its value, which invalidates the read
 * in ConstraintLayoutMeasurePolicy, and setting knownDirty marks the constraint set as changed.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureRequester(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
