package ru.renritec.common.showcase.ui.common.feed

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.StateFlow

interface ResourceParentPresenter {
    val selectionViewId: StateFlow<String?>
    val parentScreenSlug: String?

    fun onResourceClick(info: ResourceClickInfo?)
    fun selectView(id: String)

    /**
     * This method and getInlineRecyclerScrollListeners have defaults (no-op and null), so
     * implementers can leave them out.
     */
    fun lockScrollingContainer() {}

    /** Called when a child presenter attaches a holder view (the rutubecore feed presenter stops its showcase render holders there). */
    fun onAttachHolderView() {}

    fun getInlineRecyclerScrollListeners(): Map<String, RecyclerView.OnScrollListener>? = null
}
