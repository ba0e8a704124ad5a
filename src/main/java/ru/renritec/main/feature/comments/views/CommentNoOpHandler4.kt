/*
 * Singleton CommentItem callback that does nothing with the item it receives.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object CommentNoOpHandler4 : (CommentItem) -> Unit {
    override fun invoke(it: CommentItem) = Unit
}
