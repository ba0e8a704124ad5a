package ru.renritec.app.launch.mstub

import android.content.Intent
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.createPresenterForItem
import ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.rutubecore.application.RtApp as CoreRtApp

/** The phone feed's list (FeedAdapter) draws the empty-list stub that a channel tab with no videos gets in its own cell, with its title. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mstub"])
class MobileFeedEmptyListStubTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun feedListDrawsTheEmptyListStubCell() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The stub item as ChannelTabsLoader adds it to an empty channel tab, styled by the started app's provider.
        val items = listOf(DefaultFeedItem(RtResourceResult.createDefault(), null, CoreRtApp.component.cellStylesProvider.emptyListStub()))
        // The position's presenter is its style's, as the feed page's presenter makes it.
        val adapter = FeedAdapter(object : IPresenterListProvider {
            override fun providePresenter(position: Int) = createPresenterForItem(items[position])
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.setData(items)
        ShadowLooper.idleMainLooper()

        val cell = list.getChildAt(0)
        assertEquals("StubHolder", list.getChildViewHolder(cell).javaClass.simpleName)
        // The item has no section, so the stub shows its own title.
        assertEquals(activity.getString(R.string.empty_list_stub_title), cell.findViewById<TextView>(R.id.stubTitle).text.toString())
    }
}
