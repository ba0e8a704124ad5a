/*
 * Constraint lambda that places an element 2dp below the input reference, pins its bottom to the
 * parent bottom and ends it 12dp before the send reference's start.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ChatInputSendConstraints(
    private val input: ConstrainedLayoutReference,
    private val send: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(input.bottom, 2.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(send.start, 12.dp)
    }
}
