package ru.renritec.app.ui.view.feed

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.model.feeditems.FeedItem
import unnamed.BaseFeedRecyclerView
import unnamed.FeedAdapter
import unnamed.ItemHolder

/**
 * The TV banner row of the feed grid (written from the calls of the grid, its banner holders and
 * the posted focus task, with FeedInlineView as the model): a horizontal list of banners that the
 * grid scrolls to a position and then focuses there.
 */
open class FeedTvBannerInlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseFeedRecyclerView(context, attrs) {

    /**
     * Set when the items hold the banners twice over (a looping row); the grid then maps its
     * position into the first round.
     */
    var carouselMode: Boolean = false

    /**
     * Set by the grid while it scrolls this row to a position whose holder is focused afterwards;
     * until a banner takes focus, the row does not restore its own last focused banner.
     */
    var focusBlocked: Boolean = false

    /** The banner in view: the first one shown whole, else the first one shown at all. */
    val currentPosition: Int
        get() {
            val layoutManager = layoutManager as? LinearLayoutManager ?: return RecyclerView.NO_POSITION
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            return if (position != RecyclerView.NO_POSITION) position
            else layoutManager.findFirstVisibleItemPosition()
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun submitList(list: List<FeedItem>) {
        setData(list)
    }

    /** The bound holder at the adapter position, or null while it is not laid out. */
    fun findHolderAt(position: Int): ItemHolder? =
        findViewHolderForAdapterPosition(position) as? ItemHolder

    fun addListener(listener: RecyclerView.OnScrollListener) {
        addOnScrollListener(listener)
    }

    fun removeListener(listener: RecyclerView.OnScrollListener) {
        removeOnScrollListener(listener)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (focusBlocked) return false
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        focusBlocked = false
        super.requestChildFocus(child, focused)
    }

    override fun onViewFocused(view: View) {
        view.requestFocus()
    }

    override fun onItemClicked(index: Int) {
        val item = items.getOrNull(index) ?: return
        trackItemClick(item, null)
        lastFocusIndex = index
    }
}

/** The item shown at an adapter position, or null outside the list. */
fun FeedAdapter.getItemByPosition(position: Int): FeedItem? = items.getOrNull(position) as? FeedItem
