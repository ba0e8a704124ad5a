/*
 * Places the pager across the full parent width, vertically between two horizontal guidelines that
 * the caller supplies.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class PagerConstraints(
    private val pagerTopGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val pagerBottomGuideline: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(pagerTopGuideline)
        scope.bottom.linkTo(pagerBottomGuideline)
        // The width fills the space between the parent's start and end, since neither link has a
        // margin.
        scope.width = Dimension.fillToConstraints
        // The pager asks for 350dp but shrinks when the constraints leave less room, so guidelines
        // closer than 350dp give a shorter pager.
        scope.height = Dimension.preferredValue(350.dp)
    }
}
