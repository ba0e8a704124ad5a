/*
 * Callbacks a container of feed cells offers their presenters: click handling, optional scroll
 * locking, screen slug lookup, optional nested scroll listeners, and a shared selection id that
 * cells observe and set.
 */
package ru.renritec.rutubecore.ui.adapter.feed.base

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.rutubecore.model.ResourceClickInfo

interface ResourceParentPresenter {
    fun onResourceClick(info: ResourceClickInfo?)
    fun lockScrollingContainer() {}
    fun getParentScreenSlug(): String?
    val inlineRecyclerScrollListeners: MutableMap<String, RecyclerView.OnScrollListener>?
        get() = null

    val selectionViewId: StateFlow<String>
    fun selectView(id: String)
}
