/*
 * Drives a tab's "last_video" source end to end against a local ApiServer with two channels:
 * channel 5 pins v2, and channel 6 pins nothing. Each test starts Koin from appStartModule plus a
 * network executor aimed at the server and a MainAppAnalyticsLogger over a proxy that appends
 * every sent event to sent. headVideoOf builds a DefaultTabLoaderExt with that one source and
 * takes its single loader. It loads page 0 on a worker thread while the test thread pumps the
 * Robolectric main looper until the page arrives or 20 seconds pass. Each test then checks the one
 * card returned and the events logged.
 */
package ru.renritec.rutubecore.network.tab.main.channels

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.app.manager.analytics.MainAppAnalyticsManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.tab.main.DefaultTabLoaderExt
import ru.renritec.showcase.data.model.feed.RtFeedSource
import unnamed.appStartModule

/**
 * A tab's "last_video" source (a channel's head video): the tab makes it the pinned video loader, which shows the
 * channel's pinned video, and without one falls back to the channel's latest video; each shown card is logged.
 * The build's Koin modules declare no MainAppAnalyticsLogger (the tab injects one for this loader): the test declares it
 * over a recording analytics manager.
 */
@RunWith(RobolectricTestRunner::class)
class PinnedVideosSourceLoaderTest {

    /**
     * Channel 5 pins v2 rather than its first video v1, so getting v2 shows the pin was used.
     * Channel 6 has no pin, and s1 is the video expected in its place.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "5", "name": "Nature", "pinned_video": "v2"}, {"id": "6", "name": "Sea"}],
                "videos": [{"id": "v1", "title": "Walk 1", "channel_id": "5"}, {"id": "v2", "title": "Walk 2", "channel_id": "5"},
                           {"id": "s1", "title": "Waves", "channel_id": "6"}, {"id": "s2", "title": "Tide", "channel_id": "6"}]}"""
        ).jsonObject
    ).start()
    /**
     * Filled from whatever thread the logger sends on, which is why the proxy adds to it under
     * synchronized.
     */
    private val sent = mutableListOf<AnalyticsEvent>()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun channelWithPinnedVideoShowsThatVideo() {
        val item = headVideoOf(channel = 5)
        // With a pinned video found, the card's feed source is renamed fixed_video; exactly one
        // video_card show event is expected.
        assertEquals(Triple("v2", "Walk 2", "fixed_video"), Triple(item.resource.`object`?.id, item.resource.getVideoTitle(), item.feedSource?.name))
        assertEquals(listOf("video_card" to "show"), sent.map { it.name to it.action })
    }

    @Test
    fun channelWithoutPinnedVideoShowsItsLatestVideo() {
        val item = headVideoOf(channel = 6)
        // In the fallback the source keeps its last_video name and still logs one show event.
        assertEquals(Triple("s1", "Waves", "last_video"), Triple(item.resource.`object`?.id, item.resource.getVideoTitle(), item.feedSource?.name))
        assertEquals(listOf("video_card" to "show"), sent.map { it.name to it.action })
    }

    private fun headVideoOf(channel: Int): DefaultFeedItem {
        val koin = startApp()
        val tab = DefaultTabLoaderExt(
            listOf(RtFeedSource(name = "last_video", relatedProduct = channel, url = "${server.baseUrl}api/video/?channel=$channel")),
            koin.get(), koin.get<AuthorizationManager>(), koin.get()
        )
        // single() fails unless the one source produced exactly one loader.
        val loader = tab.loaders.single()
        var page: List<FeedItem>? = null
        // The load runs off the test thread so that the test thread stays free to idle the main
        // looper for any work posted there. withTimeout bounds the load itself: on timeout the
        // worker thread dies and page stays null.
        Thread { page = runBlocking { withTimeout(20_000) { loader.loadDefaultItems(0, skipCache = true) } } }.start()
        val deadline = System.currentTimeMillis() + 20_000
        // page is set by the worker thread. This loop re-reads it every 20 ms, idling the main
        // looper each round, until it is set or the deadline passes.
        while (page == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If the deadline passed without a page, page!! throws; otherwise the page must hold
        // exactly one item.
        return page!!.single() as DefaultFeedItem
    }

    private fun startApp(): Koin {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val installId = IInstallUUIDProvider { "install-1" }
        // The proxy answers only sendEvent, getRtId and getInstallationIdProvider. Every other
        // method returns null.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MainAppAnalyticsManager::class.java)) { _, method, args ->
            when (method.name) {
                "sendEvent" -> { synchronized(sent) { sent += args[0] as AnalyticsEvent }; null }
                "getRtId" -> "rt-1"
                "getInstallationIdProvider" -> installId
                else -> null
            }
        } as MainAppAnalyticsManager
        return startKoin {
            androidContext(context)
            modules(appStartModule, module {
                single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) }
                // Dispatchers.Unconfined starts the logger's launched work on the calling thread,
                // up to its first suspension point.
                single { MainAppAnalyticsLogger(analytics, CoroutineScope(Dispatchers.Unconfined)) }
            })
        }.koin
    }
}
