/*
 * Grid feed that remembers the adapter position of its last focused item, so a parent layout can
 * send focus back to that item.
 */
package ru.renritec.app.ui.fragment.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.renritec.app.ui.view.PlaylistVideoView
import ru.renritec.app.ui.view.feed.FeedGridView

class PlaylistFeedView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FeedGridView(context, attrs, defStyleAttr) {

    /**
     * помнит, на какое последнее видео мы перешли
     */
    private var lastFocusedIndex: Int? = null

    override fun focusSearch(focused: View, direction: Int): View? {
        when {
            focused is PlaylistVideoView && listOf(FOCUS_UP, FOCUS_DOWN).contains(direction) -> {
                return super.focusSearch(focused, direction)
            }
            // Searches left from this whole view, so the parent sees the feed itself as the
            // focused view and can pick a target outside the grid.
            focused is PlaylistVideoView && direction == FOCUS_LEFT -> return focusSearch(FOCUS_LEFT)
        }
        return super.focusSearch(focused, direction)
    }

    val lastFocusedVideoView: View?
        get() = findViewHolderForAdapterPosition(lastFocusedIndex ?: 0)?.itemView

    override fun onItemFocusChanged(
            oldFocus: View?,
            newFocus: View?,
            newFocusedVhIndex: Int?,
            shouldSnap: Boolean
    ) {
        // Snapping is always passed as true, whatever the caller asked; a null index leaves the
        // remembered position unchanged.
        super.onItemFocusChanged(oldFocus, newFocus, newFocusedVhIndex, true)
        newFocusedVhIndex?.let {
            lastFocusedIndex = it
        }
    }

}
