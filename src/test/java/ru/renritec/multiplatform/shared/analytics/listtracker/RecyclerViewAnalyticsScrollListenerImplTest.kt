/*
 * Lays out a RecyclerView of 100 px rows at 500 by 450 px without attaching it to a window. The
 * test calls the listener's scroll callbacks directly, so it decides the scroll state and position
 * itself. The recording tracker stores each range it is given. Because tracking finishes
 * asynchronously, each test polls for up to ten seconds for the first range before asserting, and
 * releases the listener at the end.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A drag marks the feed as scrolling in the shared holder; when the list settles the tracker gets
 * every row visible before or after the scroll, and the feed is marked as no longer scrolling.
 */
@RunWith(RobolectricTestRunner::class)
class RecyclerViewAnalyticsScrollListenerImplTest {

    /**
     * Twenty rows of 100 px each, so a 450 px viewport shows rows 0 to 4, the last one only
     * partly.
     */
    private class Rows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = 20
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /**
     * Positions are handed back unchanged, so the tracked ranges are adapter positions. The list
     * is a CopyOnWriteArrayList because track may add to it off the test thread while the test
     * reads it.
     */
    private class RecordingTracker : AnalyticsScrollListTracker {
        val ranges = CopyOnWriteArrayList<IntProgression>()
        override suspend fun track(rangeShown: IntProgression) { ranges.add(rangeShown) }
        override suspend fun getTrackableIndex(originalPosition: Int?): Int? = originalPosition
        override suspend fun clearCachedScrollPosition() {}
    }

    @Test
    fun aScrollTracksTheRowsShownBeforeAndAfterIt() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Rows()
        }
        // Lays the list out again at the same size, so the visible positions are computed for the
        // current scroll offset.
        fun layOut() {
            recycler.measure(
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY),
            )
            recycler.layout(0, 0, 500, 450)
        }
        layOut()
        val tracker = RecordingTracker()
        val holder = FeedScrollEventsHolder()
        val listener = RecyclerViewAnalyticsScrollListenerImpl(recycler, tracker, "feed", holder)

        // Dragging sets this list's entry in the shared holder to true; the entry is keyed by the
        // name given to the listener.
        listener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_DRAGGING)
        assertEquals(true, holder.isScrollingFlow.value["feed"])

        // Before the scroll the viewport covers 0 to 450 px, rows 0 to 4. After scrolling 300 px
        // it covers 300 to 750 px, rows 3 to 7, so the rows shown before and after together make
        // 0..7.
        recycler.scrollBy(0, 300)
        layOut()
        // Going idle clears the scrolling flag for this list and starts the tracking of the rows
        // shown.
        listener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
        assertEquals(false, holder.isScrollingFlow.value["feed"])

        val deadline = System.currentTimeMillis() + 10_000
        while (tracker.ranges.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // Exactly one range is expected, covering the rows from before and after the scroll.
        assertEquals(listOf(0..7), tracker.ranges.toList())
        listener.release()
    }

    /** The TV showcase re-shown: as its presenter does, the counted visible rows are tracked again */
    @Test
    fun aReshownListTracksItsVisibleRowsAsAScrollListTracker() {
        val context = RuntimeEnvironment.getApplication()
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = Rows()
        }
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.EXACTLY),
        )
        recycler.layout(0, 0, 500, 450)
        val recording = RecordingTracker()
        // A null holder is passed; this test needs no scrolling flag.
        val listener = RecyclerViewAnalyticsScrollListenerImpl(recycler, recording, "feed", null)

        // The listener also implements ScrollListTracker. Filling firstVisible and lastVisible
        // from the helper functions before trackVisibleItems does what the presenter does when it
        // shows the list again.
        val tracker = listener as ScrollListTracker
        assertEquals("feed", tracker.listName)
        tracker.firstVisible = ScrollListTracker.firstVisiblePosition(recycler)
        tracker.lastVisible = ScrollListTracker.lastVisiblePosition(recycler)
        tracker.trackVisibleItems(recycler)

        val deadline = System.currentTimeMillis() + 10_000
        while (recording.ranges.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // The list is not scrolled, so rows 0 to 4 meet the 450 px viewport and a single range
        // 0..4 is tracked.
        assertEquals(listOf(0..4), recording.ranges.toList())
        listener.release()
    }
}
