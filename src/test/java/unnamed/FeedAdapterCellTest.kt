/*
 * Exercises FeedGridView's adapter directly, without laying out the grid. The view type reported
 * for a banner item picks both the holder class and its presenter. A card view type yields a cell
 * of fixed width, and a container style with no cell layout makes onCreateViewHolder throw.
 */
package unnamed

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.app.R
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.view.feed.FeedGridView
import ru.renritec.app.ui.view.feed.holder.TvBannerCellHolder
import ru.renritec.app.ui.view.feed.presenter.TvBannerInlineCellPresenter
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** The TV grid's adapter makes a banner row's cell from the built cell style and binds it through the style's presenter. */
@RunWith(RobolectricTestRunner::class)
class FeedAdapterCellTest {

    @Test
    fun bannerCellIsCreatedAndBoundThroughItsStyleAndPresenter() {
        val grid = FeedGridView(RuntimeEnvironment.getApplication())
        val resource = RtResourceResult(id = "b1", labels = listOf("16+"))
        // The model wraps the same resource, so the label bound to the cell comes from that
        // resource.
        val model = ComputableFeedItemModel(FeedItemData(resource, null, null))
        // 216 = 0x8 | 0x10 | 0x40 | 0x80: no loader, duration or image url, not pinned; the data model is given.
        grid.setData(listOf(ResourceFeedItem(resource, null, CellStyleImpl.TvBannerCell, null, null, model, null, 216)))
        // setData gives the adapter this single item, which becomes position 0.
        val adapter = grid.adapter

        // The view type for position 0 selects the banner holder; the style's id is asserted below
        // as the holder's item id.
        val holder = adapter.onCreateViewHolder(grid, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)

        assertTrue(holder is TvBannerCellHolder)
        // The holder's itemId equals the TvBannerCell style id, which ties the cell to its style.
        assertEquals(CellStyleImpl.TvBannerCell.id, (holder as ViewHolder2).itemId)
        // fragment holds the presenter chosen for the style.
        assertTrue(holder.fragment is TvBannerInlineCellPresenter)
        // The resource's first label, "16+", is shown in the title view.
        assertEquals("16+", holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun fixedStyleCellTakesItsRuleWidthInPixels() {
        val grid = FeedGridView(RuntimeEnvironment.getApplication())
        // The card id is passed straight in as the view type, with no data set.
        val holder = grid.adapter.onCreateViewHolder(grid, CellStyleImpl.Card.id)

        val density = grid.resources.displayMetrics.density
        // 180 dp converted with truncation, e.g. 360 px at a density of 2.0.
        assertEquals((180 * density).toInt(), holder.itemView.layoutParams.width)
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        assertEquals(-2, holder.itemView.layoutParams.height)
    }

    @Test
    fun styleWithoutCellLayoutIsRefused() {
        val grid = FeedGridView(RuntimeEnvironment.getApplication())
        assertThrows(IllegalStateException::class.java) {
            // The banners container style has no cell layout, so creating a holder for it fails
            // with IllegalStateException.
            grid.adapter.onCreateViewHolder(grid, CellStyleImpl.TvBannersContainer.id)
        }
    }
}
