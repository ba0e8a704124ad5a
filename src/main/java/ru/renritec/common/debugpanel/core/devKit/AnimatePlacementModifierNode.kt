/*
 * A layout modifier node that measures its child with the incoming constraints, reports the
 * child's own size and places it at the origin. It also keeps a target offset and a helper that
 * springs an `Animatable` of offsets toward that target in the node's coroutine scope. Measurement
 * reads neither the target nor any animated value.
 */
package ru.renritec.common.debugpanel.core.devKit

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.launch

internal class AnimatePlacementModifierNode : Modifier.Node(), LayoutAwareModifierNode, LayoutModifierNode {

    /**
     * Target placement for the helper; it starts at zero and keeps that value unless it is
     * assigned elsewhere.
     */
    private var targetOffset: IntOffset = IntOffset.Zero

    // Animates the given offset towards the current target placement.
    private fun offset(currentAnim: Animatable<IntOffset, AnimationVector2D>) {
        // The node's coroutine scope is cancelled when the node is detached, which stops any
        // running animation.
        coroutineScope.launch {
            currentAnim.animateTo(targetOffset, spring(stiffness = Spring.StiffnessMediumLow))
        }
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The constraints are passed through unchanged, so the child gets the same limits as this
        // node.
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // The child is placed with no shift, so the laid-out position is never moved by the
            // target offset.
            placeable.place(0, 0)
        }
    }
}
