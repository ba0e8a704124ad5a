/*
 * A singleton of type (CommentItem) -> Unit, visible only in this file, that does nothing when
 * invoked.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

private object CommentsScreenCallback8 : (CommentItem) -> Unit {
    override fun invoke(comment : CommentItem) { }
}
