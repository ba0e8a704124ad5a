/*
 * Declares a suspending scroll to an index for a comment list and a shared flow of Int scroll
 * events.
 */
package ru.renritec.multiplatform.shared.video.comments.ui.views

import kotlinx.coroutines.flow.SharedFlow

interface CommentLazyListScrollHelper {
    suspend fun scrollTo(index: Int)
    fun observeOnScrolledEvent(): SharedFlow<Int>
}
