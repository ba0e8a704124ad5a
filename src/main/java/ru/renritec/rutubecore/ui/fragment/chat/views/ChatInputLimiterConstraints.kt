/*
 * Constraint lambda that aligns an element's bottom with the bottom of the given limiter reference
 * and pins its end to the parent's end.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ChatInputLimiterConstraints(
    private val messageLimiter: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(messageLimiter.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
