/*
 * Singleton CommentItem callback that ignores its argument, for places that need a handler but no
 * action.
 */
package ru.renritec.main.feature.comments.views

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

/** Пустые коллбеки для комментария. */
internal object CommentNoOpHandler1 : (CommentItem) -> Unit {
    override fun invoke(it: CommentItem) = Unit
}
