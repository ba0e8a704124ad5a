/*
 * Singleton CommentItem callback whose invoke ignores its argument and returns Unit.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object CommentNoOpHandler2 : (CommentItem) -> Unit {
    override fun invoke(it: CommentItem) = Unit
}
