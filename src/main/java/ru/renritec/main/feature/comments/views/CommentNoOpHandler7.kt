/*
 * Singleton callback for CommentItem.User that ignores the user it receives and returns Unit.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object CommentNoOpHandler7 : (CommentItem.User) -> Unit {
    override fun invoke(it: CommentItem.User) = Unit
}
