package ru.renritec.player.plugin.renritec.description.feature.comments.ui.screen.views

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Класс для прокрутки к комментарию.
 */
internal class CommentScrollHelper(
    private val lazyListState: LazyListState
) : CommentScroller {
    private val onScrolled: (Int) -> Unit = {}
    private val scrollEvents = MutableSharedFlow<Int>()

    override suspend fun scrollTo(index: Int) {
        lazyListState.scrollToItem(index)
        onScrolled(index)
        // Emitted only after the scroll finishes. With no replay or buffer, the index is dropped
        // when nobody collects.
        scrollEvents.emit(index)
    }

    override fun getScrollEvents(): SharedFlow<Int> = scrollEvents.asSharedFlow()
}
