/*
 * Singleton callback for CommentItem.BroReplyComment that ignores the reply it receives and
 * returns Unit.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object CommentNoOpHandler6 : (CommentItem.BroReplyComment) -> Unit {
    override fun invoke(it: CommentItem.BroReplyComment) = Unit
}
