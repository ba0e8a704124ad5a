/*
 * Singleton CommentItem callback whose invoke ignores the item and returns Unit.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object CommentNoOpHandler5 : (CommentItem) -> Unit {
    override fun invoke(it: CommentItem) = Unit
}
