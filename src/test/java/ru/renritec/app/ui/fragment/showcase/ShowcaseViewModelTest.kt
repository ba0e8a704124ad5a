/*
 * Starts Koin with the recording tracker as its only definition. It builds the view model through
 * its Factory from three lambdas for the feed URL, the feed response and the selected tab, and
 * drives onResume and onPause with a bare LifecycleOwner. The tab lambda reads the tab variable on
 * each call, so changing it between reports changes what gets reported.
 */
package ru.renritec.app.ui.fragment.showcase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import ru.renritec.app.ui.fragment.showcase.analytics.ShowcaseEventTracker
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.showcase.data.model.RtFeedResponse

/** The showcase screen reports its content as shown only while resumed, under the selected tab's slug and title. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseViewModelTest {

    /**
     * Each report as showcase URL, slug and tab name.
     */
    private val shown = mutableListOf<Triple<String, String, String>>()

    private val tracker = object : ShowcaseEventTracker {
        override fun onChannelReportClick(channelId: String) = Unit
        override fun onChannelSubscribeClick(channelId: String) = Unit
        override fun onChannelSubscribeClickNotAuthorized() = Unit
        override fun onChannelUnsubscribeClick(channelId: String) = Unit
        // The only tracker method that records.
        override fun onContentShown(showcaseUrl: String, slug: String, tabName: String) {
            shown += Triple(showcaseUrl, slug, tabName)
        }
        override fun onSuccessChannelSubscribe(channelId: String) = Unit
        override fun onSuccessChannelUnsubscribe(channelId: String) = Unit
    }

    @After
    fun tearDown() {
        // Stops the Koin context this test started, so the next test can start its own.
        stopKoin()
    }

    @Test
    fun contentShownIsReportedOnlyWhileResumed() {
        startKoin { modules(module { single<ShowcaseEventTracker> { tracker } }) }
        // The tab lambda below captures this variable; reassigning it changes what the view model
        // sees from then on.
        var tab: Tab? = Tab(title = "Видео", slug = "videos")
        val viewModel = ShowcaseViewModel.Factory(
            { "https://host/api/feeds/channel/1/" },
            { RtFeedResponse(slug = "channel") },
            { tab },
        ).create(ShowcaseViewModel::class.java)
        // createUnsafe skips the main-thread checks. The registry is never moved; the owner only
        // goes to onResume and onPause.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        // Not yet resumed, so nothing is reported.
        viewModel.onContentShown()
        assertEquals(emptyList<Triple<String, String, String>>(), shown)

        // Resuming itself produces the first report, made while the tab is still selected.
        viewModel.onResume(owner)
        // Cleared, so the next report made while resumed falls back.
        tab = null
        viewModel.onContentShown()
        // After the pause, the next call is dropped again.
        viewModel.onPause(owner)
        viewModel.onContentShown()

        // Two reports only: one at resume, and one from the call made between resume and pause.
        assertEquals(
            listOf(
                Triple("https://host/api/feeds/channel/1/", "videos", "Видео"),
                // Without a selected tab the showcase's own slug is reported.
                Triple("https://host/api/feeds/channel/1/", "channel", ""),
            ),
            shown,
        )
    }
}
