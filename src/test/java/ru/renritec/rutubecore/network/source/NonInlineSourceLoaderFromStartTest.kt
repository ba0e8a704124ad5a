/*
 * Builds feed loaders over the start's Koin graph, with an RtNetworkExecutor and the
 * network_settings host both pointing at an ApiServer seeded with one channel and 22 videos.
 * NonInlineSourceLoader must give videos 1 to 20 and report more, then 21 and 22 and report none,
 * leaving a playlist of all 22 items that reference their loader and cell style.
 * SinglePageNonInlineSourceLoader must give all 22 in one callback. load drives either loader by
 * calling loadNextPage and pumping the main looper until its callback fires.
 */
package ru.renritec.rutubecore.network.source

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import ru.renritec.app.network.style.CellStyleImpl
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import unnamed.appStartModule

/**
 * A feed source's loader over the start's network client, authorization manager and host setting loads the API
 * server stand-in's video list page by page (its `next` link) into feed items that name their loader; the single-page
 * loader (the catalog tab's) follows the links itself and answers once with every page.
 */
@RunWith(RobolectricTestRunner::class)
class NonInlineSourceLoaderFromStartTest {

    /**
     * Twenty-two generated videos, v1 to v22 titled Walk 1 to Walk 22, all in channel 5; the
     * expected split is a page of 20 followed by one of 2.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"channels": [{"id": "5", "name": "Nature"}],
                "videos": [${(1..22).joinToString { """{"id": "v$it", "title": "Walk $it", "channel_id": "5"}""" }}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun feedLoadsAllPagesOfVideosIntoFeedItems() {
        val koin = startApp()
        val loader = NonInlineSourceLoader(
            RtFeedSource(url = "${server.baseUrl}api/video/?channel=5"), koin.get(), koin.get<AuthorizationManager>(), koin.get(),
            style = CellStyleImpl.VideoFeed
        )

        val first = load(loader)
        assertEquals((1..20).map { "Walk $it" }, first.map { (it as DefaultFeedItem).resource.title })
        assertTrue(loader.haveMore())
        val second = load(loader)
        assertEquals(listOf("Walk 21", "Walk 22"), second.map { (it as DefaultFeedItem).resource.title })
        assertFalse(loader.haveMore())
        assertEquals(200, loader.responseCode)
        // The playlist accumulates across both loads: 20 + 2 = 22 entries, in order.
        assertEquals((1..22).map { "v$it" }, loader.playlist.map { it.resource.id })
        // === requires each item to hold this very loader instance, not merely an equal one.
        assertTrue(loader.playlist.all { it.sourceLoaderFrom === loader && it.cellStyle == CellStyleImpl.VideoFeed })
    }

    @Test
    fun singlePageLoaderGathersEveryPageIntoOneAnswer() {
        val koin = startApp()
        val loader = SinglePageNonInlineSourceLoader(
            RtFeedSource(url = "${server.baseUrl}api/video/"), koin.get(), koin.get<AuthorizationManager>(), koin.get(),
            CellStyleImpl.VideoFeed
        )

        // Passed to load, so it is a NonInlineSourceLoader subtype; a single call returns all 22.
        assertEquals((1..22).map { "v$it" }, load(loader).map { (it as DefaultFeedItem).resource.id })
        assertFalse(loader.haveMore())
    }

    private fun startApp(): Koin {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        // Endpoint takes host and port without scheme or trailing slash.
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        return startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
    }

    /**
     * Serves any NonInlineSourceLoader; a null page is stored as empty so it still ends the wait,
     * and skipCache is set on every call.
     */
    private fun load(loader: NonInlineSourceLoader): List<FeedItem> {
        var page: List<FeedItem>? = null
        loader.loadNextPage(skipCache = true) { page = it ?: emptyList() }
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Idling runs any callback posted to the main looper before page is checked.
            shadowOf(Looper.getMainLooper()).idle()
            page?.let { return it }
            Thread.sleep(50)
        }
        // fail is declared to return Unit, so the throw after it ends the function without a
        // return value.
        fail("no page in time")
        throw AssertionError()
    }
}
