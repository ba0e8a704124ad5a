package ru.renritec.communicationpopup.main.presentation

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the button title in the center of the button. */
object CenterInParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.centerTo(constrainScope.parent)
    }
}

/** Places the loading indicator right before the start of the button title. */
class ProgressBeforeTitle(
    private val text: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        // Only the end edge is linked, 10.dp before the title's start, so the indicator follows
        // the centered title.
        constrainScope.end.linkTo(text.start, 10.dp)
    }
}
