/*
 * Wraps a LazyListState for the comments list and scrolls it to a given item index. After each
 * jump it publishes that index on a shared flow so observers learn which item was scrolled to.
 */
package ru.renritec.player.plugin.renritec.description.feature.comments.ui.screen.views

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.renritec.main.feature.comments.views.CommentLazyListScrollHelper

/**
 * Класс для прокрутки к комментарию.
 */
internal class CommentScrollHelper(
    private val lazyListState: LazyListState
) : CommentLazyListScrollHelper {
    override val state: LazyListState
        get() = lazyListState

    private val onScrolled: (Int) -> Unit = {}
    private val scrollEvents = MutableSharedFlow<Int>()

    override suspend fun scrollTo(index: Int) {
        // Jumps straight to the item without animation, and only then notifies.
        lazyListState.scrollToItem(index)
        onScrolled(index)
        // With no replay or buffer, this suspends until every current collector takes the index;
        // if nobody is collecting, the value is dropped.
        scrollEvents.emit(index)
    }

    override fun observeOnScrolledEvent(): SharedFlow<Int> = scrollEvents.asSharedFlow()
}
