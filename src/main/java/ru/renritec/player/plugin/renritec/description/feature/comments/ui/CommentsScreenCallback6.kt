/*
 * A file-private singleton function object taking a CommentItem; invoking it ignores the comment
 * and returns Unit.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

private object CommentsScreenCallback6 : (CommentItem) -> Unit {
    override fun invoke(comment : CommentItem) { }
}
