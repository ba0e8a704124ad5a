/*
 * Constraint lambda that pins an element's top and start to its parent's, leaving bottom and end
 * free.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.constraintlayout.compose.ConstrainScope

private object TopStartToParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
