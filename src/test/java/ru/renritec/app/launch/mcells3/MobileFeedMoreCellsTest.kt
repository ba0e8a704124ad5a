package ru.renritec.app.launch.mcells3

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.createPresenterForItem
import ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** The phone feed's list (FeedAdapter) draws the promo feed's grid and list item cells and a separator, each in its own view. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mcells3"])
class MobileFeedMoreCellsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedListDrawsGridListItemAndSeparatorCells() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // A feeds/promo source's "grid" and "list" items (the styles' filters), and the separator the watch-history loader adds.
        val source = RtFeedSource(id = 80, url = "feeds/promo")
        val items = listOf(
            DefaultFeedItem(RtResourceResult(id = "g1", title = "Cartoons"), source, CellStyleImpl.Grid),
            DefaultFeedItem(RtResourceResult(id = "l1", title = "Activate a promo code"), source, CellStyleImpl.ListItem),
            DefaultFeedItem(RtResourceResult.createDefault(), null, CellStyleImpl.SeparatorMarginTop12),
        )
        // Each position's presenter is its style's, as the feed page's presenter makes them.
        val adapter = FeedAdapter(object : IPresenterListProvider {
            override fun providePresenter(position: Int) = createPresenterForItem(items[position])
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        adapter.setData(items)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)

        val cells = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(3, cells.size)
        assertEquals(listOf("Cartoons", "Activate a promo code"), cells.mapNotNull { it.findViewById<TextView>(R.id.itTitle)?.text?.toString() })
        assertEquals(2, cells.count { it.findViewById<View>(R.id.itImage) != null })
        // The separator is its own (empty) cell, not the empty row of a style without a cell.
        assertEquals(
            listOf("ImageTitleCellHolder", "ImageTitleCellHolder", "EmptyHolder"),
            cells.map { list.getChildViewHolder(it).javaClass.simpleName },
        )
    }
}
