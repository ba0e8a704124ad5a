package ru.renritec.app.ui.view.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import unnamed.BaseFeedRecyclerView

/**
 * A horizontal feed row, a shelf of the feed grid or a screen's own list (written from the calls of
 * its holder, the playlist and search screens and the click trackers): it shows an inline item's
 * inner items, asks for the next page at its end and reports clicks on its cells.
 */
open class FeedInlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseFeedRecyclerView(context, attrs) {

    private var loadMoreListener: (() -> Unit)? = null
    private var clickListener: ((FeedItem, Serializable?, Int) -> Unit)? = null

    /** The inline item whose inner items are shown, null for a screen's own list */
    var feedItem: InlineFeedItem? = null
        private set

    /** This row's adapter position in the list that holds it, or null outside a list */
    val itemIndexInParentRecycler: Int?
        get() = (parent as? RecyclerView)?.getChildAdapterPosition(this)?.takeIf { it != RecyclerView.NO_POSITION }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setFeedItem(item: InlineFeedItem) {
        feedItem = item
        setData(item.innerFeedItems)
    }

    fun addItemsToEnd(newItems: List<FeedItem>) {
        appendItems(newItems)
    }

    fun setLoadMoreListener(listener: () -> Unit) {
        loadMoreListener = listener
    }

    fun setClickListener(listener: (FeedItem, Serializable?, Int) -> Unit) {
        clickListener = listener
    }

    override fun onViewFocused(view: View) {
        view.requestFocus()
    }

    override fun onItemClicked(index: Int) {
        val item = items.getOrNull(index) ?: return
        trackItemClick(item, null)
        lastFocusIndex = index
        clickListener?.invoke(item, null, index)
    }

    override fun onLoadMore() {
        loadMoreListener?.invoke()
    }
}
