/*
 * Runs NextVideoHelper over the app start's Koin graph with an in-process JDK HttpServer as the
 * API host, stored in the network_settings preference before Koin starts. The server answers only
 * v1's end-screen path, with a live next video, and gives a 500 with an empty object for any other
 * path. One test sets a playlist and expects two listener calls: the list as set, then with v2
 * appended carrying the title, author name and live type from the JSON. The other calls
 * executeSynchronizeSuspend for v1 and then v9 and expects v9's failure to give an empty list, not
 * v1's answer.
 */
package ru.renritec.rutubecore.manager.nextvideo

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubeplayer.model.RtVideo
import unnamed.appStartModule

/** The next-video helper asks the start's use case for the end screen's next video of the API host. */
@RunWith(RobolectricTestRunner::class)
class NextVideoHelperFromStartTest {

    // v1's end screen offers the live v2; any other video's end screen fails.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One handler serves every path; only the exact end-screen path of v1 counts as a hit.
        createContext("/") { exchange ->
            val ok = exchange.requestURI.path == "/api/v2/video/end-screen/v1/"
            val body = (if (ok) """{"next_video":{"id":"v2","title":"Next","author":{"id":5,"name":"Forest"},"is_livestream":true}}""" else "{}").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is the body's byte count; a 500 with {} is what drives the
            // failure case.
            exchange.sendResponseHeaders(if (ok) 200 else 500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Started at construction on port 0, so the OS picks a free port that setUp reads back
        // from server.address.
        start()
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Saved with commit, which writes synchronously, before startKoin builds the graph that
        // reads this host.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        startKoin { androidContext(context); modules(appStartModule) }
    }

    @After
    fun tearDown() {
        // JUnit makes a new instance for each test, so each test has its own server to stop.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun playlistGetsTheNextVideoOfItsLastVideo() {
        val helper = NextVideoHelper()
        val playlists = LinkedBlockingQueue<List<RtVideo>>()
        // LinkedBlockingQueue is thread-safe and poll blocks, so the test can wait for each
        // callback whatever thread delivers it.
        helper.setOnPlaylistChangedListener { playlists += it }

        helper.setPlaylist(listOf(RtVideo(videoHash = "v1")))

        // First callback: the playlist exactly as set, before any network answer; poll gives null
        // after 20 s and !! then fails the test.
        assertEquals(listOf("v1"), playlists.poll(20, TimeUnit.SECONDS)!!.map { it.videoHash })
        // Second callback: the list extended with the end screen's next video.
        val withNext = playlists.poll(20, TimeUnit.SECONDS)!!
        assertEquals(listOf("v1", "v2"), withNext.map { it.videoHash })
        assertEquals("Next", withNext[1].title)
        assertEquals("Forest", withNext[1].author)
        assertEquals(RtVideoLiveType.LIVE, withNext[1].rtVideoLiveType)
        helper.release()
    }

    @Test
    fun failedLoadLeavesNoNextVideoOfAnEarlierVideo() = runBlocking {
        val helper = NextVideoHelper()
        val seen = mutableListOf<List<String>>()

        // coroutineScope returns only after every coroutine launched on it finishes, so v1's
        // callback is recorded before v9 is asked.
        coroutineScope { helper.executeSynchronizeSuspend("v1", this) { list -> seen += list.map { it.videoHash } } }
        coroutineScope { helper.executeSynchronizeSuspend("v9", this) { list -> seen += list.map { it.videoHash } } }

        // v1 gives [v2]; v9 gets a 500 and the callback receives an empty list rather than v1's
        // leftover next video.
        assertEquals(listOf(listOf("v2"), emptyList<String>()), seen)
        helper.release()
    }
}
