/*
 * Measures the child with the incoming constraints shrunk by the padding, then sizes itself to the
 * child plus padding, kept within the original constraints. The five mutable fields are read at
 * each measure, and enabled picks between direction-aware and fixed placement.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

/**
 * The node PaddingElement creates and updates: Compose foundation's padding node. Paddings are dp
 * values; enabled places the content relative to the layout direction.
 */
internal class PaddingLayoutNode : Modifier.Node(), LayoutModifierNode {
    var startPadding = 0f
    var topPadding = 0f
    var endPadding = 0f
    var bottomPadding = 0f
    var enabled = true

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // Each side is rounded to pixels separately before summing. For example, 1.4 dp on both
        // sides at density 1 gives 1 + 1 = 2 px.
        val horizontal = startPadding.dp.roundToPx() + endPadding.dp.roundToPx()
        val vertical = topPadding.dp.roundToPx() + bottomPadding.dp.roundToPx()
        // offset does not go below zero, so padding wider than the maximum leaves the child a
        // zero-size limit instead of a negative one.
        val placeable = measurable.measure(constraints.offset(-horizontal, -vertical))
        val width = constraints.constrainWidth(placeable.width + horizontal)
        val height = constraints.constrainHeight(placeable.height + vertical)
        return layout(width, height) {
            // placeRelative mirrors the x position in right-to-left layouts, while place always
            // keeps the start padding on the left.
            if (enabled) {
                placeable.placeRelative(startPadding.dp.roundToPx(), topPadding.dp.roundToPx())
            } else {
                placeable.place(startPadding.dp.roundToPx(), topPadding.dp.roundToPx())
            }
        }
    }
}
