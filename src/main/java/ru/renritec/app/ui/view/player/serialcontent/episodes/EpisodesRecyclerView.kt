/*
 * Shows a list of episodes through EpisodesAdapter and steers directional focus inside it. When
 * focus enters the list, it goes to the watching episode if that item is fully visible. Sideways
 * moves are throttled and kept on EpisodeVideoView items. Focusing within THRESHOLD items of
 * either end fires onNextEpisodes or onPrevEpisodes. Scrolling to the watching episode takes two
 * steps: requestScrollToWatchingEpisode sets a flag, and onAdapterItemsChanged, the adapter's
 * callback, scrolls once and clears it. The watching episode is the first adapter item with
 * isSelected set, and lookup and scrolling only act when the layout manager is a
 * LinearLayoutManager.
 */
package ru.renritec.app.ui.view.player.serialcontent.episodes

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.ui.view.SpaceItemDecoration
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel
import ru.renritec.app.utils.extensions.dpToPx

class EpisodesRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attributeSet, defStyleAttr) {

    /**
     * The adapter gets onAdapterItemsChanged as its callback, which is how a pending scroll
     * request gets served.
     */
    private val episodeAdapter = EpisodesAdapter(::onAdapterItemsChanged)
    /**
     * Set by requestScrollToWatchingEpisode and reset in onAdapterItemsChanged, so each request
     * scrolls at most once.
     */
    private var scrollToWatchingEpisodeRequested = false
    /**
     * Starts at construction time, so a focusSearch within FOCUS_CHANGE_DELAY ms of creation also
     * keeps focus where it is.
     */
    private var lastFocusTimestamp: Long = System.currentTimeMillis()
    /**
     * Adapter position of the last focused item. It stays NO_POSITION until the first focus, so
     * that first focus never fires a paging callback.
     */
    private var lastFocusedPosition: Int = NO_POSITION

    /**
     * Paging hooks, invoked from requestChildFocus when focus moves toward either end of the list.
     */
    var onPrevEpisodes: () -> Unit = {}
    var onNextEpisodes: () -> Unit = {}

    init {
        adapter = episodeAdapter
        // Leaves a 42dp gap to the right of and below each item.
        addItemDecoration(SpaceItemDecoration(right = dpToPx(42), bottom = dpToPx(42)))
        fixSeasonChangedAnimation()
    }

    fun setEpisodes(episodes: List<SerialContentViewModel.EpisodeVideo>, onItemsChanged: () -> Unit = {}) {
        episodeAdapter.setEpisodes(episodes, onItemsChanged)
    }

    fun setOnEpisodeClickListener(listener: (SerialContentViewModel.EpisodeVideo) -> Unit) {
        episodeAdapter.setOnEpisodeClickListener(listener)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Falls back to the default RecyclerView focus handling when the watching episode is not
        // fully on screen or the layout manager is not linear.
        return getWatchingEpisodeView()?.requestFocus() ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        val now = System.currentTimeMillis()
        // Throttle: with FOCUS_CHANGE_DELAY at 150, a move 100 ms after the last accepted one
        // returns the current view, so focus stays put. The timestamp only advances on accepted
        // moves.
        if (now - lastFocusTimestamp < FOCUS_CHANGE_DELAY) {
            return focused
        }
        lastFocusTimestamp = now
        return super.focusSearch(focused, direction).let { focusSearchRes ->
            if ((direction == FOCUS_LEFT || direction == FOCUS_RIGHT) && focusSearchRes !is EpisodeVideoView) {
                focused
            } else {
                focusSearchRes
            }
        }
    }

    /**
     * Returns an item view only when the watching position lies inside the completely visible
     * range. For example, with items 3 to 6 fully visible and the watching index at 7, it returns
     * null. It also returns null when no holder is bound at that position.
     */
    fun getWatchingEpisodeView(): View? {
        val firstCompletelyVisiblePosition: Int
        val lastCompletelyVisiblePosition: Int
        (layoutManager as? LinearLayoutManager)?.apply {
            firstCompletelyVisiblePosition = findFirstCompletelyVisibleItemPosition()
            lastCompletelyVisiblePosition = findLastCompletelyVisibleItemPosition()
        } ?: return null

        val watchingEpisodePosition = getWatchingEpisodePosition()
        val visibleWatchingEpisodePosition = watchingEpisodePosition
            .takeIf { it != -1 && firstCompletelyVisiblePosition <= watchingEpisodePosition &&
                    watchingEpisodePosition <= lastCompletelyVisiblePosition
            }

        return visibleWatchingEpisodePosition?.let { findViewHolderForAdapterPosition(it) }?.itemView
    }

    fun requestScrollToWatchingEpisode() {
        scrollToWatchingEpisodeRequested = true
    }
    
    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        focused?.let { focusedView ->
            findContainingViewHolder(focusedView)?.let { vh ->
                val itemPosition = vh.bindingAdapterPosition
                val lastItemPosition = (adapter?.itemCount ?: 0) - 1
                // Direction comes from comparing the new focused position with the previous one,
                // and both flags stay false until a previous position exists.
                val isScrollingUp = itemPosition < lastFocusedPosition && lastFocusedPosition != NO_POSITION
                val isScrollingDown = itemPosition > lastFocusedPosition && lastFocusedPosition != NO_POSITION
                when {
                    // With 20 items (last index 19) and THRESHOLD 2, moving focus from 16 to 17
                    // fires onNextEpisodes because 17 + 2 >= 19. Moving from 3 to 2 fires
                    // onPrevEpisodes because 2 - 2 <= 0.
                    isScrollingDown && (itemPosition + THRESHOLD >= lastItemPosition) -> onNextEpisodes.invoke()
                    isScrollingUp && (itemPosition - THRESHOLD <= 0) -> onPrevEpisodes.invoke()
                }
                // Recorded even when no callback fires, so direction is always measured against
                // the previously focused item.
                lastFocusedPosition = itemPosition
            }
        }
    }

    /**
     * Called once from init. Add, move and change animations keep their DefaultItemAnimator
     * behavior.
     */
    private fun fixSeasonChangedAnimation() {
        // removed items disappear at once, without a remove animation
        itemAnimator = object : DefaultItemAnimator() {
            override fun animateRemove(holder: ViewHolder?): Boolean {
                // Reports the removal as finished right away, so the animator does not wait on any
                // remove animation.
                dispatchRemoveFinished(holder)
                return true
            }
        }
    }

    private fun onAdapterItemsChanged() {
        // Decoration offsets are recomputed on every item change, and then any pending scroll
        // request is served.
        invalidateItemDecorations()
        if (scrollToWatchingEpisodeRequested) {
            val watchingEpisodePosition = getWatchingEpisodePosition()
            if (watchingEpisodePosition != -1) {
                scrollToEpisodePosition(watchingEpisodePosition)
            }
            // Cleared even when no episode is selected, so the request does not carry over to a
            // later list.
            scrollToWatchingEpisodeRequested = false
        }
    }

    private fun getWatchingEpisodePosition(): Int {
        // Returns -1 when no item is selected; if several are selected, the first one wins.
        return episodeAdapter.items.indexOfFirst { it.isSelected }
    }

    /**
     * Offset 0 aligns the item with the start edge of the list.
     */
    private fun scrollToEpisodePosition(position: Int) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
    }

    private companion object {
        /**
         * Milliseconds, compared against System.currentTimeMillis differences. THRESHOLD counts
         * items from either end of the list.
         */
        const val FOCUS_CHANGE_DELAY = 150
        const val NO_POSITION = -1
        const val THRESHOLD = 2
    }
}
