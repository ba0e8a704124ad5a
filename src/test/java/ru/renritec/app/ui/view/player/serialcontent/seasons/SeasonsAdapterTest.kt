/*
 * Fills a SeasonsAdapter with seasons 1 to 3, marks season 2 as current and hosts it in a real
 * RecyclerView. It then checks each cell's text, the selection, the watched position and the click
 * callback.
 */
package ru.renritec.app.ui.view.player.serialcontent.seasons

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SeasonsAdapterTest {

    @Test
    fun showsSeasonsMarksTheWatchedOneAndReportsClicks() {
        val adapter = SeasonsAdapter()
        var clicked = -1
        adapter.onSeasonClickListener = { clicked = it }
        adapter.setSeasons(listOf(1, 2, 3))
        adapter.setCurrentSeason(2)
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        // Without measure and layout the RecyclerView creates no children, and childCount would be
        // 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)

        val cells = (0 until list.childCount).map { list.getChildAt(it) as SeasonNumberView }
        assertEquals(listOf("1", "2", "3"), cells.map { it.text.toString() })
        assertFalse(cells[0].isSelected)
        assertTrue(cells[1].isSelected)
        // Season 2 is at zero-based position 1.
        assertEquals(1, adapter.getWatchingSeasonPosition())
        cells[2].performClick()
        // The callback gets the season number, 3, not the position 2.
        assertEquals(3, clicked)
    }
}
