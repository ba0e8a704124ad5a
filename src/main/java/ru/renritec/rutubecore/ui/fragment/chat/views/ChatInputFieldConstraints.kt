/*
 * Places an input element in a ConstraintLayout: its top is pinned to the parent top, its start
 * follows the avatar, and fillToConstraints stretches it to its end anchor. The focus flag and
 * message text are read on each call. They decide whether the bottom is pinned and which sibling
 * the end links to.
 */
package ru.renritec.rutubecore.ui.fragment.chat.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState

private class ChatInputFieldConstraints(
    private val inputState: BroadcastChatState.InputState,
    private val avatar: ConstrainedLayoutReference,
    private val messageLimiter: ConstrainedLayoutReference,
    private val timeout: ConstrainedLayoutReference,
    private val isFocused: MutableState<Boolean>,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)

        // Only an unfocused field with no text is also pinned to the parent bottom.
        if (!isFocused.value && inputState.messageText.isEmpty()) {
            constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        }

        constrainAs.start.linkTo(avatar.end)
        if (inputState.messageText.isNotEmpty()) {
            constrainAs.end.linkTo(messageLimiter.end, 8.dp)
        } else {
            constrainAs.end.linkTo(timeout.start, 8.dp)
        }

        constrainAs.width = Dimension.fillToConstraints
    }
}
