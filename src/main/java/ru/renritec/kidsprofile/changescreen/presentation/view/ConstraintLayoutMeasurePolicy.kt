/*
 * Measures and places the ConstraintLayout children by delegating to the Measurer. Reading the two
 * shared states inside measure ties this pass to content changes and to remeasure requests, so a
 * write to either schedules it again.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class ConstraintLayoutMeasurePolicy(
    val contentTracker: MutableState<Unit>, // Kick tracker used to trigger recompositions.
    val measurer: Measurer,
    val constraintSet: ConstraintSetForInlineDsl,
    val optimizationLevel: Int,
    val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        contentTracker.value // Track content changes
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequesterState.value // Register read
        // The size returned by performMeasure becomes this layout's size, and the children are
        // placed through the same measurer that measured them.
        return layout(measureResult.width, measureResult.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}
