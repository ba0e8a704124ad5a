/*
 * Measures and places the button's children through a Measurer2, using the given constraint set
 * and optimization level. performMeasure fills a placeable map and returns the layout size, and
 * performLayout then places each child from that map. Reading two state values during measurement
 * ties remeasuring to content changes and to explicit remeasure requests.
 */
package ru.renritec.communicationpopup.main.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import java.util.LinkedHashMap

internal class ActionButtonConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // A new map is made on each measure pass, so placeables from an earlier pass are never
        // placed.
        val placeableMap = LinkedHashMap<Measurable, Placeable>()
        // Read so that content changes trigger a new measurement.
        contentTracker.value
        // The returned size becomes the width and height of the layout below.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            placeableMap,
            optimizationLevel
        )
        // Read so that remeasure requests trigger a new measurement.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            // Placement uses the map filled by performMeasure in the same pass.
            with(measurer) { performLayout(measurables, placeableMap) }
        }
    }
}
