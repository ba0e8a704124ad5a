/*
 * A stateless, file-private callback object for CommentItem values whose invoke has an empty body
 * and no effect.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

private object CommentsScreenCallback7 : (CommentItem) -> Unit {
    override fun invoke(comment : CommentItem) { }
}
