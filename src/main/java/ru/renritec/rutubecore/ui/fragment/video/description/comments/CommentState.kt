/*
 * Immutable display data for a comments block, with separate flags for block and hint visibility.
 */
package ru.renritec.rutubecore.ui.fragment.video.description.comments

data class CommentState(
    val count: Long,
    val avatarUrl: String?,
    val comment: String,
    val isVisible: Boolean,
    val isHintVisible: Boolean
)
