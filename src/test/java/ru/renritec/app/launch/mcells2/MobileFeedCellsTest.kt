package ru.renritec.app.launch.mcells2

import android.content.Intent
import android.view.View
import android.widget.Button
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
import ru.renritec.rutubecore.model.feeditems.DecoratorFeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.createPresenterForItem
import ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** The phone feed's list (FeedAdapter) draws a source's header and "show more" cells, as the tab loaders add them, around its videos. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mcells2"])
class MobileFeedCellsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedListDrawsHeaderShowMoreAndVideoCells() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The loaders' items: a named source's header (the liked videos' loader names it "Видео"), its video, and a
        // one-page source's "show more" decorator.
        val source = RtFeedSource(id = 70, name = "NEW VIDEOS")
        val items = listOf(
            DecoratorFeedItem(source, CellStyleImpl.Header, 0),
            DefaultFeedItem(RtResourceResult(id = "v5", title = "Kitten 5"), source, CellStyleImpl.VideoFeedMini),
            DecoratorFeedItem(RtFeedSource(id = 71), CellStyleImpl.ShowMore, 2),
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
        fun texts(id: Int) = cells.mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
        assertEquals(3, cells.size)
        // The header shows its source's name with only the first letter capital.
        assertEquals(listOf("New videos"), texts(R.id.chTitle))
        assertEquals(listOf("Kitten 5"), texts(R.id.cvfTitle))
        assertEquals(1, cells.count { it.findViewById<Button>(R.id.csmButton) != null })
    }
}
