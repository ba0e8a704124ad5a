package ru.renritec.main.feature.comments.views

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Хелпер для программного скролла и реакции на пролистывание LazyList с комментариями.
 *
 * @property state LazyState с комментариями.
 */
interface CommentLazyListScrollHelper {
    /**
     * LazyState с комментариями.
     */
    val state: LazyListState

    /**
     * Наблюдать за событиями скролла.
     */
    fun observeOnScrolledEvent(): SharedFlow<Int>

    /**
     * Скролл до индекса.
     */
    suspend fun scrollTo(index: Int)
}
