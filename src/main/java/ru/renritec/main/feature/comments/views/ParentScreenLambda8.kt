/*
 * Singleton callback that accepts a CommentItem, ignores it and returns Unit.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal object ParentScreenLambda8 : Function1<CommentItem, Unit> {
    override fun invoke(it: CommentItem) {}
}
