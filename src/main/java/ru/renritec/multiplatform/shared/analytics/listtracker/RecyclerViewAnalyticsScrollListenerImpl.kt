/*
 * Watches a RecyclerView's scroll state and reports which list positions became visible during
 * each scroll gesture. When a drag begins, or a settle starts straight from idle, it marks the
 * feed as scrolling in the shared holder and saves the first and last visible positions. When the
 * list goes idle it clears that flag, reads the new visible range and launches tracking with both
 * the old and new bounds on a background scope. The volatile position fields are shared by the
 * scroll callbacks, the public setters and trackVisibleItems. release is meant to be the last
 * call: it drops the feed's entry and cancels the scope, so tracking launched after it doesn't
 * run.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListPositionsProvider
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger as CrashlyticsLogger

class RecyclerViewAnalyticsScrollListenerImpl(
    recyclerView: RecyclerView,
    internal val listTracker: AnalyticsScrollListTracker,
    private val feedUrl: String?,
    private val positionCache: FeedScrollEventsHolder?,
) : RecyclerView.OnScrollListener(), ScrollListTracker, AnalyticsListPositionsProvider {

    init {
        // Registered once, at construction, with this listener passed in.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
            FeedItemToPreloadMapper(recyclerView = recyclerView, listener = this)
        )
    }

    /**
     * True from a recognised scroll start until the next idle state, so repeated start states
     * don't retake the saved range and an idle state with no start before it reports nothing.
     */
    private var isScrolling: Boolean = false
    /**
     * The previous state passed to onScrollStateChanged, used to tell a settle that starts from
     * idle apart from one that follows a drag.
     */
    private var lastScrollState = 0

    /**
     * Visible range saved when the scroll began; null until then, or when the layout manager can't
     * report it. Volatile so a write on one thread is seen by readers on another.
     */
    @Volatile
    private var firstVisiblePosition: Int? = null

    @Volatile
    private var lastVisiblePosition: Int? = null

    /**
     * SupervisorJob keeps one failed tracking coroutine from cancelling the others; the scope
     * lives until release cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** The list is named by its feed URL, the key its scrolling state is held under */
    override val listName: String?
        get() = feedUrl

    /** The listener holds no visibility callback */
    override val visibilityCallback: ScrollListTracker.VisibilityCallback?
        get() = null

    override var firstVisible: Int?
        get() = firstVisiblePosition
        set(value) {
            firstVisiblePosition = value
        }

    override var lastVisible: Int?
        get() = lastVisiblePosition
        set(value) {
            lastVisiblePosition = value
        }

    /** Tracks the counted visible range as the first layout does; nothing when a bound is unknown */
    override fun trackVisibleItems(recyclerView: RecyclerView) {
        // Both bounds are copied to locals before the launch, so the coroutine uses this snapshot
        // even if the fields change later.
        val first = firstVisiblePosition ?: return
        val last = lastVisiblePosition ?: return
        scope.launch {
            trackScrollFinished(first, first, last, last, this@RecyclerViewAnalyticsScrollListenerImpl)
        }
    }

    /** The tracked index of a list position, as the list tracker counts it */
    override suspend fun getTrackableIndex(originalPosition: Int?): Int? =
        listTracker.getTrackableIndex(originalPosition)

    /**
     * Removes this feed's key from the shared scrolling map rather than setting it to false, then
     * cancels the scope; with a null URL or a null holder only the cancel happens.
     */
    fun release() {
        feedUrl?.let { key ->
            positionCache?.let { cache ->
                cache.isScrollingFlow
                    .update { map -> map.toMutableMap().apply { remove(key) } }
            }
        }
        scope.cancel()
    }

    fun clearCachedScrollPosition() {
        // Launched on the listener's scope, so it has no effect once release has cancelled that
        // scope.
        scope.launch { listTracker.clearCachedScrollPosition() }
    }

    fun onScrollFinished(recyclerView: RecyclerView): Boolean {
        // The not-scrolling flag is written first and unconditionally, so it is cleared even when
        // the method then returns false.
        feedUrl?.let { key ->
            positionCache?.let { cache ->
                cache.isScrollingFlow
                    .update { map -> map.toMutableMap().apply { put(key, false) } }
            }
        }

        // Without a range saved at the scroll start there is nothing to compare against, so
        // nothing is tracked.
        val firstPrevious = firstVisiblePosition ?: return false
        val lastPrevious = lastVisiblePosition ?: return false
        val manager = recyclerView.layoutManager
        // If the view at the old last position is attached but measured with zero width or height,
        // the scroll is not reported; a null view, one that is not laid out, doesn't block
        // reporting.
        val oldItem = manager?.findViewByPosition(lastPrevious)
        if (oldItem != null && (oldItem.width == 0 || oldItem.height == 0)) {
            return false
        }

        val first = getFirstVisibleItemPosition(recyclerView) ?: return false
        val last = getLastVisibleItemPosition(recyclerView) ?: return false
        // Arguments are new first, old first, new last, old last; for example, scrolling from 3..7
        // to 10..14 passes 10, 3, 14, 7.
        scope.launch {
            trackScrollFinished(first, firstPrevious, last, lastPrevious, this@RecyclerViewAnalyticsScrollListenerImpl)
        }
        // True only when tracking was launched.
        return true
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // && binds tighter than ||, so a start is any DRAGGING state, or SETTLING directly after
        // IDLE (a scroll with no drag). DRAGGING followed by SETTLING is the same gesture and is
        // not treated as a new start.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || lastScrollState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (!isScrolling) {
                isScrolling = true
                feedUrl?.let { key ->
                    positionCache?.let { cache ->
                        cache.isScrollingFlow
                            .update { map -> map.toMutableMap().apply { put(key, true) } }
                    }
                }
                // Range before the list moves, compared later with the range at idle.
                firstVisiblePosition = getFirstVisibleItemPosition(recyclerView)
                lastVisiblePosition = getLastVisibleItemPosition(recyclerView)
            }
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle only ends a scroll that was recognised as started.
            if (isScrolling) {
                isScrolling = false
                onScrollFinished(recyclerView)
            }
        }
        // Stored after the checks, so the next call compares against this state.
        lastScrollState = newState
    }

    companion object {

        /**
         * GridLayoutManager is a subclass of LinearLayoutManager, so both branches call the same
         * method, and any other manager yields null. A thrown exception is logged, wrapped in
         * RecyclerGetVisibleItemException, and also yields null, so callers treat it as an unknown
         * position.
         */
        internal fun getFirstVisibleItemPosition(view: RecyclerView): Int? {
            val manager = view.layoutManager

            return try {
                if (manager is GridLayoutManager) {
                    manager.findFirstVisibleItemPosition()
                } else if (manager is LinearLayoutManager) {
                    manager.findFirstVisibleItemPosition()
                } else {
                    null
                }
            } catch (e: Exception) {
                CrashlyticsLogger.recordException(RecyclerGetVisibleItemException(e))
                null
            }
        }

        /**
         * Same as getFirstVisibleItemPosition but for the last visible position, with the same
         * null and logging rules.
         */
        internal fun getLastVisibleItemPosition(view: RecyclerView): Int? {
            val manager = view.layoutManager

            return try {
                if (manager is GridLayoutManager) {
                    manager.findLastVisibleItemPosition()
                } else if (manager is LinearLayoutManager) {
                    manager.findLastVisibleItemPosition()
                } else {
                    null
                }
            } catch (e: Exception) {
                CrashlyticsLogger.recordException(RecyclerGetVisibleItemException(e))
                null
            }
        }
    }
}
