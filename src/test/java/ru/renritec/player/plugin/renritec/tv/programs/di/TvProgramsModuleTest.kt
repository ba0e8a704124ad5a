/*
 * Runs the guide's view model, taken from the Koin graph, against a local HTTP server that answers
 * the categories, channel-page and schedule requests with fixed JSON. setUp writes the server's
 * address into the network_settings host preference before Koin starts, and tearDown stops Koin
 * before the server. Each test calls the view model and then polls with awaitUntil, which idles
 * the main looper, until the state it checks has arrived.
 */
package ru.renritec.player.plugin.renritec.tv.programs.di

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.plugin.renritec.tv.programs.presentation.TvProgramViewModel
import unnamed.ProgramItem

/** The guide's view model from the Koin module, loading from an API host served locally. */
@RunWith(RobolectricTestRunner::class)
class TvProgramsModuleTest {

    /**
     * Port 0 lets the system pick a free port, and a backlog of 0 uses the system default; every
     * later URL reads the real port back from address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One root context takes every path. The when branches are checked in order, so "page=2"
        // must come before the "category=1" branch: the next link "?category=1&page=2" contains
        // both and would otherwise return ch1 again.
        createContext("/") { exchange ->
            val query = exchange.requestURI.query.orEmpty()
            // This is rebuilt on each request from the bound port, so the next and previous links
            // point back at this server.
            val host = "http://127.0.0.1:${address.port}"
            val body = when {
                exchange.requestURI.path == "/api/livestream/categories/" -> """{"results":[{"id":1,"name":"News"},{"id":2,"name":"Sport"}]}"""
                "page=2" in query -> channels("ch2", "Late film", next = null, previous = "$host/api/v2/video/stream/tvbroadcastinfo/?category=1")
                exchange.requestURI.path == "/api/v2/video/stream/tvbroadcastinfo/" && "category=1" in query ->
                    channels("ch1", "Morning news", next = "$host/api/v2/video/stream/tvbroadcastinfo/?category=1&page=2", previous = null)
                // The requested date is echoed back as the schedule key, so the program is found
                // under whatever date the view model asks for. For example, "programDate=X&a=1"
                // gives the key "X".
                exchange.requestURI.path == "/pangolin/api/tv/tvprogram/ch1" -> programs(query.substringAfter("programDate=").substringBefore('&'))
                else -> null
            }?.toByteArray()
            // A length of -1 sends a 404 with no body. A 200 states the exact byte count.
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            // Closing the stream ends the exchange, even when nothing is written.
            exchange.responseBody.use { if (body != null) it.write(body) }
        }
        start()
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        startKoin { androidContext(app); modules(networkClientModule, tvProgramsModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
    }

    @Test
    fun loadsCategoriesThenTheFirstCategorysChannelsThenTheFirstChannelsPrograms() {
        // Only loadCategories is called. The wait ends on programs, the last link of the
        // categories → channels → programs chain.
        val viewModel = GlobalContext.get().get<TvProgramViewModel>()
        viewModel.loadCategories()
        awaitUntil { viewModel.programsState.value.programs.isNotEmpty() }

        assertEquals(listOf(1 to "News", 2 to "Sport"), viewModel.categoriesState.value.map { it.id to it.name })
        assertEquals(1, viewModel.selectedCategoryState.value)
        assertEquals(listOf("ch1" to "Morning news"), viewModel.channelsState.value.map { it.id to it.currentProgramTitle })
        assertEquals("ch1", viewModel.selectedChannelState.value)
        // The 1000 and 2000 pass through from the JSON. The middle text joins the ext category
        // "Cinema" and the ageRating "16+" with " · ".
        assertEquals(listOf(ProgramItem(1000L, 2000L, "Film", "Cinema · 16+", "p1")), viewModel.programsState.value.programs)
    }

    @Test
    fun theNextPageReplacesTheChannelsAndKeepsTheSelectedChannel() {
        val viewModel = GlobalContext.get().get<TvProgramViewModel>()
        viewModel.onCategoryFocus(1)
        awaitUntil { viewModel.channelsPagingState.value.next != null }

        // The first page's next link carries page=2, so this request takes the server's
        // second-page branch.
        viewModel.loadNextChannelsPage()
        awaitUntil { viewModel.channelsState.value.firstOrNull()?.id == "ch2" }

        assertEquals(listOf("ch2"), viewModel.channelsState.value.map { it.id })
        assertEquals(null, viewModel.channelsPagingState.value.next)
        // ch1 stays selected even though the replaced list no longer contains it.
        assertEquals("ch1", viewModel.selectedChannelState.value)
    }

    /**
     * Fails with "timed out" after 10 s. Idling the main looper runs posted main-thread work, and
     * the 10 ms sleep gives the server and I/O threads time.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * A null next or previous becomes a bare JSON null, and otherwise a quoted string. For
     * example, next = null gives "has_next":false,"next":null.
     */
    private fun channels(id: String, current: String, next: String?, previous: String?) =
        """{"total":1,"count":1,"has_next":${next != null},"next":${next?.let { "\"$it\"" }},"previous":${previous?.let { "\"$it\"" }},
        "results":[{"id":"$id","title":"Channel $id","author":{"avatar_url":"http://img/$id"},"schedule":[{"id":5,"title":"$current",
        "subtitle":"","start":"2000-01-01T00:00:00+03:00","stop":"2100-01-01T00:00:00+03:00","description":"","ageRating":"16+"}]}]}"""

    private fun programs(date: String) =
        """{"result":{"schedule":{"$date":[{"id":"p1","title":"Film","subtitle":"","description":"","ageRating":"16+",
        "preview_picture_url":"","start":1000,"stop":2000,"video":null,"ext_categories":[{"id":3,"name":"Cinema"}]}]}}}"""
}
