/*
 * Builds a scroll helper around a remembered LazyListState and keeps it across recomposition. Its
 * scrollTo animates the list to an index, calls onScrolled, and then broadcasts the index on a
 * shared flow that observers read through observeOnScrolledEvent.
 */
package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Создаёт и запоминает хелпера скролла LazyList комментариев. */
@Composable
fun rememberCommentScrollHelper(): CommentLazyListScrollHelper {
    val commentLazyListState = rememberLazyListState()
    return remember {
        CommentScrollHelper(
            lazyListState = commentLazyListState,
        )
    }
}

/**
 * Реализация CommentLazyListScrollHelper для комментариев.
 */
private class CommentScrollHelper(
    private val lazyListState: LazyListState,
    private val onScrolled: (Int) -> Unit = {}
) : CommentLazyListScrollHelper {
    // No replay and no buffer, so emit suspends until current subscribers take the index, and
    // later subscribers miss past events.
    private val scrollEvent = MutableSharedFlow<Int>()

    override val state: LazyListState
        get() = lazyListState

    override fun observeOnScrolledEvent(): SharedFlow<Int> {
        return scrollEvent.asSharedFlow()
    }

    override suspend fun scrollTo(index: Int) {
        // Suspends until the animation ends, so the callback and the event fire only after the
        // list reaches the item.
        lazyListState.animateScrollToItem(index)
        onScrolled(index)
        scrollEvent.emit(index)
    }
}
