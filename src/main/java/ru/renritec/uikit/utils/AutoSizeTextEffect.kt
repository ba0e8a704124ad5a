/*
 * Keeps a debounced copy of a BoxWithConstraints' layout constraints that only changes when the
 * maximum width moves by more than a given number of pixels. collect turns the live max width into
 * a snapshot flow and feeds each value to AutoSizeTextCollector. The collector compares it with
 * the stored constraints and, when the change is large enough, writes a copy pinned to the new
 * width into the shared MutableState that callers read.
 */
package ru.renritec.uikit.utils

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Constraints

import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.abs

class AutoSizeTextEffect {
    suspend fun collect(
        boxWithConstraints: BoxWithConstraintsScope,
        debouncedConstraints: MutableState<Constraints>,
        pixelsWidthDelta: Float,
    ) {
        // snapshotFlow emits only when the read max width differs from the previous emission, and
        // collect suspends for as long as the flow is collected.
        val constraints = snapshotFlow { boxWithConstraints.constraints.maxWidth }
        constraints.collect(
            AutoSizeTextCollector(
                debouncedConstraints,
                pixelsWidthDelta,
                boxWithConstraints,
            )
        )
    }

    class AutoSizeTextCollector(
        private val debouncedConstraints: MutableState<Constraints>,
        private val pixelsWidthDelta: Float,
        private val boxWithConstraints: BoxWithConstraintsScope
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Only pin the width once it drifts further than pixelsWidthDelta from the debounced one
            if (
                abs(debouncedConstraints.value.maxWidth - value) > pixelsWidthDelta
            ) {
                // Setting min and max width to the same value fixes the width, e.g. stored 300
                // with delta 4: width 303 is ignored, 305 stores 305.
                debouncedConstraints.value = boxWithConstraints.constraints.copy(
                    minWidth = value,
                    maxWidth = value,
                )
            }
        }
    }
}
