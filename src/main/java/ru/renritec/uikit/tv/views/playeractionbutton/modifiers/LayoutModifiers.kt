/*
 * Places a label beside a button without letting the label take up horizontal space. The modifier
 * measures its content with no size limits and reports a width of zero and the content's own
 * height. It then shifts the content to one of four sides, based on the requested position. Each
 * shift adds the label padding and half the button size, so the label clears a button centered on
 * this layout's origin.
 */
package ru.renritec.uikit.tv.views.playeractionbutton.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import ru.renritec.uikit.tv.views.playeractionbutton.LabelTextPosition
import ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonStyle

fun Modifier.layoutLabel(
    position: LabelTextPosition,
    style: SimpleActionButtonStyle
) = layout { measurable, _ ->
    val labelBottomPaddingPx = style.labelBottomPadding.roundToPx()
    val buttonSizePx = style.buttonSize.roundToPx()

    // Empty constraints leave the label free to take its natural size, so it is never clipped or
    // wrapped to fit the button.
    val clearPlaceableWithoutConstraints = measurable.measure(Constraints())

    val clearPlaceableHalfWidth = clearPlaceableWithoutConstraints.width / 2
    val clearPlaceableHalfHeight = clearPlaceableWithoutConstraints.height / 2

    val offset = when (position) {
        // Example with a 48 px button, 8 px padding and a 100×20 label: ABOVE gives (-50, -42),
        // BELOW gives (-50, 42), LEFT gives (-132, 0) and RIGHT gives (32, 0). Odd sizes round
        // toward zero.
        LabelTextPosition.ABOVE -> IntOffset(
            -clearPlaceableHalfWidth,
            -clearPlaceableHalfHeight + -labelBottomPaddingPx + -buttonSizePx / 2
        )

        LabelTextPosition.BELOW -> IntOffset(
            -clearPlaceableHalfWidth,
            clearPlaceableHalfHeight + labelBottomPaddingPx + buttonSizePx / 2
        )

        LabelTextPosition.LEFT -> IntOffset(
            -clearPlaceableWithoutConstraints.width + -labelBottomPaddingPx + -buttonSizePx / 2,
            0
        )

        LabelTextPosition.RIGHT -> IntOffset(
            labelBottomPaddingPx + buttonSizePx / 2,
            0
        )
    }

    // A zero width keeps the label from widening its parent, while the real height still counts.
    layout(0, clearPlaceableWithoutConstraints.height) {
        clearPlaceableWithoutConstraints.place(offset)
    }

}
