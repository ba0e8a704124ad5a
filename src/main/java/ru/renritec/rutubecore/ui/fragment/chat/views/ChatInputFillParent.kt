/*
 * Constraint lambda that pins an element to its parent's top, bottom and end and leaves its start
 * unconstrained.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.constraintlayout.compose.ConstrainScope

private object ChatInputFillParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
