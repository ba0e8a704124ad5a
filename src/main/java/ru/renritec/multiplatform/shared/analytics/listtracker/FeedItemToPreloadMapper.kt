package ru.renritec.multiplatform.shared.analytics.listtracker

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Written from RecyclerViewAnalyticsScrollListenerImpl's call: tracks the items the list shows
 * before any scroll, once the list is laid out and visible; then it unregisters itself.
 */
internal class FeedItemToPreloadMapper(
    private val recyclerView: RecyclerView,
    private val listener: RecyclerViewAnalyticsScrollListenerImpl,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (recyclerView.visibility != View.VISIBLE) return
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val first = RecyclerViewAnalyticsScrollListenerImpl.getFirstVisibleItemPosition(recyclerView) ?: return
        val last = RecyclerViewAnalyticsScrollListenerImpl.getLastVisibleItemPosition(recyclerView) ?: return
        CoroutineScope(Dispatchers.Default).launch {
            trackScrollFinished(first, first, last, last, listener)
        }
    }
}
