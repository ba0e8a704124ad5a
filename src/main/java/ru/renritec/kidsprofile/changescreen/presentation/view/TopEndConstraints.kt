/*
 * Puts a wrap-content element in the parent's top-end corner, 20dp from both edges; it holds no
 * state, so it is a single shared object.
 */
package ru.renritec.kidsprofile.changescreen.presentation.view

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object TopEndConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: androidx.constraintlayout.compose.ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 20.dp)
        scope.top.linkTo(scope.parent.top, margin = 20.dp)
        scope.width = Dimension.wrapContent
        scope.height = Dimension.wrapContent
    }
}
