/*
 * Anchors an element 28dp above the profile button's top and insets it 12dp from both parent
 * sides.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ProfileButtonConstraints(
    private val profileButton: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(profileButton.top, margin = 28.dp)
        // With no width set, the element keeps its default size and is centred between the two
        // side links.
        scope.start.linkTo(scope.parent.start, 12.dp)
        scope.end.linkTo(scope.parent.end, 12.dp)
    }
}
