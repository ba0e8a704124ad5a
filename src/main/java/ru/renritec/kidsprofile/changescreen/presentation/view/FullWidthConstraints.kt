/*
 * Stretches an element across the parent's width and places it above the parent's bottom edge,
 * with the same spacing on the start, end and bottom.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private class FullWidthConstraints(
    private val largeSpacing: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = largeSpacing)
        scope.end.linkTo(scope.parent.end, margin = largeSpacing)
        scope.bottom.linkTo(scope.parent.bottom, margin = largeSpacing)
        // The width becomes the space between the two margins, e.g. 16dp spacing on a 360dp parent
        // gives 328dp.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.preferredWrapContent
    }
}
