/*
 * Fills the region above the referenced profile name, from the parent's top down to the name,
 * across the whole parent width.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ProfileNameConstraints(
    private val profileName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // A bias of 0 pins the element to the parent's top. Because the height fills the
        // constraints, the element spans the gap minus 12dp at each end.
        scope.linkTo(scope.parent.top, profileName.top, 12.dp, 12.dp, bias = 0f)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
