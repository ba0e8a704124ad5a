// Written from its callers (the comments widget, CommentsWidgetKt.kt, and its previews): the state the description's comments widget draws.
package ru.renritec.player.plugin.renritec.description.feature.comments.presentation

object CommentsPresentation {

    /** The comments count as shown, the first comment's text and avatar, and whether the block is shown at all. */
    data class CommentsState(
        val count: String = "",
        val lastCommentText: String = "",
        val avatarUrl: String? = null,
        val commentsBlockIsAvailable: Boolean = false,
        val hasNoComments: Boolean = true,
    )
}
