/*
 * A horizontal list of season numbers backed by its own SeasonsAdapter, with spacing added by
 * SeasonsRecyclerViewDecoration. setSeasons arms a one-shot scroll request, and the next
 * setCurrentSeason consumes it by scrolling the watching season to the start edge. Focus entering
 * the list goes to the watching season's view when that item is fully visible. Horizontal focus
 * search stays among SeasonNumberView items.
 */
package ru.renritec.app.ui.view.player.serialcontent.seasons

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.utils.extensions.dpToPx

class SeasonsRecyclerView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RecyclerView(context, attributeSet, defStyleAttr) {

    private val seasonsAdapter = SeasonsAdapter()

    /**
     * Gives the item view of the watching season only when it is completely visible. It is null if
     * the layout manager is not a LinearLayoutManager, the adapter reports no watching position,
     * or that item is cut off or off screen. When no item is fully visible, both bounds are
     * RecyclerView.NO_POSITION, so the range is -1..-1.
     */
    val watchingSeasonView: View?
        get() {
            val linearLayoutManager =
                layoutManager as? LinearLayoutManager
                    ?: return null
            val first = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val last = linearLayoutManager.findLastCompletelyVisibleItemPosition()
            return seasonsAdapter.getWatchingSeasonPosition()
                ?.takeIf { it in first..last }
                ?.let(::findViewHolderForAdapterPosition)
                ?.itemView
        }

    init {
        adapter = seasonsAdapter
        // Gaps of 8dp between items and 60dp after the last one, converted to pixels.
        addItemDecoration(SeasonsRecyclerViewDecoration(dpToPx(8), dpToPx(60)))

        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // A newly attached row is activated only if the list holds focus at that moment,
                // so rows bound while focused match the ones already shown.
                view.isActivated = hasFocus()
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
    }

    /**
     * Set by each setSeasons and cleared by the next setCurrentSeason, so a new season list
     * scrolls to the watching season once.
     */
    private var scrollToWatchingSeasonRequested: Boolean = false
    fun setSeasons(seasons: List<Int>) {

        scrollToWatchingSeasonRequested = true
        seasonsAdapter.setSeasons(seasons)
    }

    fun setCurrentSeason(season: Int) {
        seasonsAdapter.setCurrentSeason(season)
        // Later setCurrentSeason calls with no new list only update the adapter and leave the
        // scroll position alone.
        if (scrollToWatchingSeasonRequested) {
            scrollToWatchingSeasonRequested = false
            seasonsAdapter.getWatchingSeasonPosition()?.let { position ->
                scrollToSeasonPosition(position)
            }
        }
    }

    fun setOnSeasonClickListener(listener: (seasonNumber: Int) -> Unit) {
        seasonsAdapter.onSeasonClickListener = listener
    }

    private fun scrollToSeasonPosition(position: Int) {
        val linearLayoutManager =
            layoutManager as? LinearLayoutManager
                ?: return
        // Offset 0 puts the item flush with the list's start edge. It does nothing when another
        // layout manager is installed.
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Falls back to normal RecyclerView focus handling when the watching season is not fully
        // visible or its view refuses focus.
        return watchingSeasonView?.requestFocus()
            ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    // Horizontal focus moves only between season numbers; otherwise it stays put
    override fun focusSearch(focused: View?, direction: Int): View? {
        val view = super.focusSearch(focused, direction)
        // Up and down searches are passed through unchanged, so focus can leave the list
        // vertically.
        return if ((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && view !is SeasonNumberView) {
            focused
        } else {
            view
        }
    }
}
