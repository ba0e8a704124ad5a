/*
 * Scrolls a comment list to an item index and exposes scroll events as a shared flow of indexes.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui.screen.views

import kotlinx.coroutines.flow.SharedFlow

interface CommentLazyListScrollHelper {
    suspend fun scrollTo(index: Int)
    fun observeOnScrolledEvent(): SharedFlow<Int>
}
