package ru.renritec.app.launch.mplaylist

import android.content.Context
import android.net.Uri
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

/** A playlist link opens the phone's playlist page on the root: it asks the host for the playlist, shows its title and count, and its videos' page loads the playlist's videos. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mplaylist"])
class MobilePlaylistTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            asked += exchange.requestMethod + " " + uri
            val host = "http://127.0.0.1:${address.port}/"
            // The main feed has one tab (its tabs screen readies the held links); the playlist has a title and two videos.
            val body = when {
                "/feeds/" in uri && "subscription" !in uri ->
                    """{"tabs":[{"id":7,"name":"Subs","resources":[{"id":70,"url":"${host}api/subscription/cards/","content_type":{"model":"video"}}]}]}"""
                exchange.requestURI.path == "/api/v2/playlist/custom/42/videos/" ->
                    """{"has_next":false,"page":1,"results":[{"id":"aa11","title":"First song","video_url":"${host}video/aa11/"},{"id":"bb22","title":"Second song","video_url":"${host}video/bb22/"}]}"""
                exchange.requestURI.path == "/api/playlist/custom/42/" -> """{"id":42,"user_id":5,"title":"Evening songs","description":"","videos_count":2,"last_modified_ts":"","thumbnail_url":"","author_sort_order":""}"""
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
    fun playlistLinkOpensThePlaylistPage() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // A playlist link, handed on as the main screen hands on its link.
        val link = "https://renritec.ru/plst/42/"
        GlobalContext.get().get<DeeplinkManager>().handleDeeplink(link, Uri.parse(link))
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().firstOrNull()
        fun title() = page()?.view?.findViewById<TextView>(R.id.title)?.text?.toString()
        repeat(100) { if (title() != "Evening songs") { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The page is up on the root, asked the host for the playlist and shows its title.
        val page = page()
        assertTrue(activity.supportFragmentManager.fragments.toString(), page != null && page.isResumed)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/playlist/custom/42/") })
        assertEquals("Evening songs", title())
        assertTrue(page!!.view!!.findViewById<TextView>(R.id.videosCount).text.contains("2"))

        // Its videos' page (the feed child) loads the playlist's videos from the host through the page's loader.
        fun feed() = page.childFragmentManager.fragments.filterIsInstance<CoreFeedFragment>().firstOrNull()
        fun videos() = feed()?.presenter?.tabLoader?.items.orEmpty()
        repeat(100) { if (videos().size < 2) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && it.endsWith("/api/v2/playlist/custom/42/videos/") })
        assertEquals(listOf("First song", "Second song"), videos().map { (it as DefaultFeedItem).resource.title })
    }
}
