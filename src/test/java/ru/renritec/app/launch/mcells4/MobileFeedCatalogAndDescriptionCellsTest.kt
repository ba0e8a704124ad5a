package ru.renritec.app.launch.mcells4

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.createPresenterForItem
import ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubecore.application.RtApp as CoreRtApp

/** The phone feed's list (FeedAdapter) draws a channel's description and a catalog tab's item, each in its own cell. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mcells4"])
class MobileFeedCatalogAndDescriptionCellsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    // The texts the Compose cells draw, from their compositions' semantics.
    private fun View.composedTexts(): List<String> = when (this) {
        is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.texts()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composedTexts() }
        else -> emptyList()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun feedListDrawsChannelDescriptionAndCatalogItemCells() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The styles the channel's info tab (ChannelTabsLoader.createInfoTabLoader) and a catalog tab (CatalogTabLoader) give their items.
        val styles = CoreRtApp.component.cellStylesProvider
        val about = "A channel about cats"
        val items = listOf(
            DefaultFeedItem(RtResourceResult(description = about), RtFeedSource(extraParams = RtFeedExtraParams(title = about)), styles.description()),
            DefaultFeedItem(RtResourceResult(id = "c1", title = "Cartoons"), RtFeedSource(id = 81, url = "feeds/cardgroup"), styles.catalogListItem()),
        )
        // Each position's presenter is its style's, as the feed page's presenter makes them.
        val adapter = FeedAdapter(object : IPresenterListProvider {
            override fun providePresenter(position: Int) = createPresenterForItem(items[position])
        })
        // In the activity's window, so the catalog item's ComposeView composes.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.setData(items)
        ShadowLooper.idleMainLooper()

        val cells = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf("DescriptionHolder", "CatalogListItemCellHolder"),
            cells.map { list.getChildViewHolder(it).javaClass.simpleName },
        )
        assertEquals(about, cells[0].findViewById<TextView>(R.id.chDescription).text.toString())
        assertTrue(cells[1].composedTexts().toString(), "Cartoons" in cells[1].composedTexts())
    }
}
