/*
 * Singleton CommentItem callback; invoke discards the given item and returns Unit.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object CommentNoOpHandler3 : (CommentItem) -> Unit {
    override fun invoke(it: CommentItem) = Unit
}
