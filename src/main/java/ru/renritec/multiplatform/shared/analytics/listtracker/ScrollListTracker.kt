package ru.renritec.multiplatform.shared.analytics.listtracker

import androidx.recyclerview.widget.RecyclerView

/**
 * A list's scroll tracker as the TV showcase presenter re-reports it: the list's name and its
 * visibility callback, the visible range it last counted and the tracking of the items in it.
 * Written from the presenter's calls (toggleAnalyticsScrollListener).
 */
interface ScrollListTracker {

    /** The tracked list's name; the visibility callback is told about this list */
    val listName: String?

    /** Told when the list is shown again or hidden */
    val visibilityCallback: VisibilityCallback?

    /** First visible position the tracker counted last, null when unknown */
    var firstVisible: Int?

    /** Last visible position the tracker counted last, null when unknown */
    var lastVisible: Int?

    /** Tracks the items of [recyclerView] in the counted visible range */
    fun trackVisibleItems(recyclerView: RecyclerView)

    fun interface VisibilityCallback {
        fun onVisibilityChanged(listName: String, isVisible: Boolean)
    }

    companion object {
        /** The first visible position of a Grid or Linear layout manager, else null */
        fun firstVisiblePosition(recyclerView: RecyclerView): Int? =
            RecyclerViewAnalyticsScrollListenerImpl.getFirstVisibleItemPosition(recyclerView)

        /** The last visible position of a Grid or Linear layout manager, else null */
        fun lastVisiblePosition(recyclerView: RecyclerView): Int? =
            RecyclerViewAnalyticsScrollListenerImpl.getLastVisibleItemPosition(recyclerView)
    }
}
