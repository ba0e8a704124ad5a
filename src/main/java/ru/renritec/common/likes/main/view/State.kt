/*
 * Holds the likes view state together with the callbacks the view invokes when the user interacts
 * with reactions.
 */
package ru.renritec.common.likes.main.view

import ru.renritec.multiplatform.shared.video.likes.controller.ClickInfo
import ru.renritec.multiplatform.shared.video.likes.controller.LikesViewState

/**
 * Every callback defaults to a no-op, so State() can be created before any handlers are supplied.
 */
internal data class State(
    val likesViewState: LikesViewState = LikesViewState(),
    val onChangeImages: () -> Unit = {},
    val onAnimFinished: (Boolean) -> Unit = {},
    val onReactionClick: (clickInfo: ClickInfo) -> Unit = {},
    val onReactionLongClick: (Boolean) -> Unit = {},
    val onDismissEmojiPopup: () -> Unit = {}
)
