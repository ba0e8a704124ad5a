/*
 * A file-private object usable as a comment callback; each call accepts a CommentItem and leaves
 * all state unchanged.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

private object CommentsScreenCallback9 : (CommentItem) -> Unit {
    override fun invoke(comment : CommentItem) { }
}
