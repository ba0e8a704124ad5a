/*
 * Runs DiffUtil over two two-item lists whose items keep their identities while their contents
 * change. Any insert, remove or move fails the test through error(), so only change events with a
 * Bundle payload under BaseDiffCallback.KEY_DIFF may come out.
 */
package ru.renritec.app.ui.adapter.diffutilcallbacks

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.LiveVideoFeedItem
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.showcase.data.model.schedule.ScheduleItem

@RunWith(RobolectricTestRunner::class)
class LiveDataDiffCallbackTest {

    @Test
    fun changedLiveTitleAndScheduleStartAreDispatchedAsPayloads() {
        val source = RtFeedSource(name = "live")
        // Both lists use id "7" and differ only in the schedule start, so the item is matched as
        // the same one and its diff carries the new start.
        fun broadcast(start: String) = DefaultFeedItem(
            RtResourceResult(id = "7", schedule = listOf(ScheduleItem(start = start))), source, CellStyleImpl.VideoFeed
        )
        val old = listOf(broadcast("10:00"), LiveVideoFeedItem(null, source, CellStyleImpl.VideoFeedInline, "Morning"))
        val new = listOf(broadcast("11:00"), LiveVideoFeedItem(null, source, CellStyleImpl.VideoFeedInline, "Noon"))

        val changes = mutableMapOf<Int, String?>()
        DiffUtil.calculateDiff(LiveDataDiffCallback(old, new)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = error("inserted $position")
            override fun onRemoved(position: Int, count: Int) = error("removed $position")
            override fun onMoved(fromPosition: Int, toPosition: Int) = error("moved $fromPosition")
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                // Keyed by position: a second change at one position would replace the first, and
                // the size check counts positions.
                changes[position] = (payload as Bundle).getString(BaseDiffCallback.KEY_DIFF)
            }
        })

        // The live item's diff is just its new title.
        assertEquals("Noon", changes[1])
        assertEquals(true, changes[0]!!.contains("\"start\":\"11:00\""))
        assertEquals(2, changes.size)
    }
}
