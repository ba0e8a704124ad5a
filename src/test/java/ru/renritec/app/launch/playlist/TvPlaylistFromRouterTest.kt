package ru.renritec.app.launch.playlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowChoreographer
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment
import ru.renritec.app.ui.view.PlaylistVideoView
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.feeditems.PlaylistVideoFeedItem
import unnamed.ResourceFeedItem
import unnamed.TvPlaylistScreenState

/** The TV Router opens a playlist by its id: the playlist screen asks the host for that playlist, shows its title, loads its videos' page and draws the videos in its row. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.playlist"])
class TvPlaylistFromRouterTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            // The playlist's info has a title and its videos' page two videos; every other answer is empty.
            val body = when (exchange.requestURI.path) {
                "/api/playlist/custom/42/" -> """{"id":42,"title":"Evening songs","videos_count":2}"""
                "/api/v2/playlist/custom/42/videos/" ->
                    """{"has_next":false,"page":1,"results":[{"id":"aa11","title":"First song"},{"id":"bb22","title":"Second song"}]}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun routerOpensPlaylistThatShowsItsTitleAndLoadsItsVideos() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // The playlist's loading animation never ends: from here frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        GlobalContext.get().get<Router>().toPlaylist("42")
        repeat(100) { if (asked.none { it.endsWith("/api/playlist/custom/42/") }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

        // The Router puts the screen in the tab container's child area.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val fragments = all(activity.supportFragmentManager.fragments)
        val shown = fragments.filterIsInstance<TvPlaylistFragment>().firstOrNull()
        assertNotNull(fragments.map { it.javaClass.simpleName }.toString() + asked, shown)
        // Its header shows the title the host answered with.
        repeat(100) { if ((shown!!.viewModel.stateFlow.value as TvPlaylistScreenState).title.isNullOrEmpty()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        assertEquals("Evening songs", (shown!!.viewModel.stateFlow.value as TvPlaylistScreenState).title)
        // The screen asks the host for that playlist, then for its videos' page.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/playlist/custom/42/") })
        repeat(100) { if (asked.none { it.endsWith("/api/v2/playlist/custom/42/videos/") }) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/v2/playlist/custom/42/videos/") })
        // Its two videos become the screen's playlist videos, and the screen stops showing them as loading.
        val loader = shown.viewModel.dialogController!!
        repeat(100) { if (loader.items.size < 2 || (shown.viewModel.stateFlow.value as TvPlaylistScreenState).videosLoading) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        assertEquals(listOf("First song", "Second song"), loader.items.map { (it as PlaylistVideoFeedItem).resource.title })
        assertFalse((shown.viewModel.stateFlow.value as TvPlaylistScreenState).videosLoading)
        // The host said there is no next page.
        assertFalse(loader.hasMoreItems())
        // The screen's row holds the two videos and draws them in its playlist video cells (a full-width cell each).
        val row = shown.feedView!!
        fun titles() = (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? PlaylistVideoView)?.findViewById<TextView>(R.id.cpvTitle)?.text?.toString() }
        // Compose measures a remeasured AndroidView on its next draw, which Robolectric does not make: the test draws the window.
        val frame = Canvas(Bitmap.createBitmap(480, 270, Bitmap.Config.ARGB_8888))
        fun waitFor(title: String) = repeat(100) { if (title !in titles()) { row.rootView.draw(frame); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }
        waitFor("First song")
        assertEquals(listOf("First song", "Second song"), row.items.map { (it as ResourceFeedItem).resource.title })
        assertEquals(listOf("First song"), titles())
        row.scrollToPosition(1)
        waitFor("Second song")
        assertEquals(listOf("Second song"), titles())
    }
}
