/*
 * Reports to an AnalyticsScrollListTracker the range of list positions a user saw during each
 * drag-started scroll of a RecyclerView. When a drag begins, the first and last visible positions
 * are saved in the volatile fields. When the list goes idle, a coroutine on Dispatchers.Default
 * reads the positions again and hands the merged range to track. A global layout listener,
 * registered in init, does the same once, as soon as the view is visible, and then unregisters
 * itself.
 */
package ru.renritec.multiplatform.core.analytics.listtracker

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.ranges.IntRange

class RecyclerViewAnalyticsScrollListener(
    private val recyclerView: RecyclerView,
    private val listTracker: AnalyticsScrollListTracker,
) : RecyclerView.OnScrollListener(), ViewTreeObserver.OnGlobalLayoutListener {
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private var isScrolling = false

    @Volatile
    private var firstItemBeforeScroll: Int? = null

    @Volatile
    private var lastItemBeforeScroll: Int? = null

    /**
     * Read once at construction. If it is null or not a LinearLayoutManager, both position getters
     * return null and nothing is ever tracked.
     */
    private val recyclerLayoutManager = recyclerView.layoutManager

    private fun getFirstVisibleItem(): Int? {
        return try {
            if (recyclerLayoutManager is GridLayoutManager) {
                recyclerLayoutManager.findFirstVisibleItemPosition()
            } else if (recyclerLayoutManager is LinearLayoutManager) {
                recyclerLayoutManager.findFirstVisibleItemPosition()
            } else {
                null
            }
        } catch (exception: Exception) {
            // Failures from the layout manager are sent to Crashlytics instead of thrown. The null
            // result makes onScrollFinished skip tracking.
            FirebaseCrashlytics.getInstance()
                .recordException(RecyclerGetVisibleItemException(exception))
            null
        }
    }

    private fun getLastVisibleItem(): Int? {
        return try {
            if (recyclerLayoutManager is GridLayoutManager) {
                recyclerLayoutManager.findLastVisibleItemPosition()
            } else if (recyclerLayoutManager is LinearLayoutManager) {
                recyclerLayoutManager.findLastVisibleItemPosition()
            } else {
                null
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(RecyclerGetVisibleItemException(exception))
            null
        }
    }

    private fun onScrollStarted() {
        firstItemBeforeScroll = getFirstVisibleItem()
        lastItemBeforeScroll = getLastVisibleItem()
    }

    /**
     * If any of the four positions is null, the method returns without tracking.
     */
    private suspend fun onScrollFinished() {
        val firstVisibleItemBeforeScroll =
            firstItemBeforeScroll ?: return
        val lastVisibleItemBeforeScroll =
            lastItemBeforeScroll ?: return

        val firstVisibleItemAfterScroll = getFirstVisibleItem() ?: return
        val lastVisibleItemAfterScroll = getLastVisibleItem() ?: return

        // Covers every item that was visible before or after the scroll, in the scroll direction
        val range = if (firstVisibleItemAfterScroll >= firstVisibleItemBeforeScroll) {
            IntRange(firstVisibleItemBeforeScroll, lastVisibleItemAfterScroll)
        } else {
            IntRange(firstVisibleItemAfterScroll, lastVisibleItemBeforeScroll)
        }

        listTracker.track(range)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // SETTLING is not handled, so a fling that follows a drag counts as the same scroll until
        // IDLE arrives.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE ->
                if (isScrolling) {
                    isScrolling = false
                    scope.launch {
                        onScrollFinished()
                    }
                }
            RecyclerView.SCROLL_STATE_DRAGGING ->
                if (isScrolling.not()) {
                    isScrolling = true
                    onScrollStarted()
                }
        }
    }

    // Tracks the initially visible items once the list becomes visible
    override fun onGlobalLayout() {
        // The listener stays registered while the view is hidden, so the initial tracking waits
        // until the first layout in which it is VISIBLE.
        if (recyclerView.visibility == View.VISIBLE) {
            scope.launch {
                onScrollStarted()
                onScrollFinished()
            }
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
