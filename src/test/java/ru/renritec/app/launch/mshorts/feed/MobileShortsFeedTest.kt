/*
 * Runs the phone app in Robolectric against a local HTTP server and checks that opening the main
 * shorts at one id fills the shorts feed screen from that server. The server logs each request
 * line in asked and answers by path: the shorts feed with one result, play options titled from the
 * id, and empty JSON for anything else. The test stores the server's address as the app's host
 * before loading networkClientModule again, binds the playback service, starts RootActivity, then
 * polls the looper until the expected texts and requests show up.
 */
package ru.renritec.app.launch.mshorts.feed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.media3.session.MediaSessionService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.plugin.renritec.shorts.feed.ShortsFeedFragment
import ru.renritec.player.tv.TvPlaybackService

/**
 * A shorts shelf's click on the phone's main screen opens the shorts feed at the clicked short: the screen asks the
 * host for its play options and the main shorts feed, and shows the short's title and channel.
 */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mshorts.feed"])
class MobileShortsFeedTest {

    private var service: ServiceController<TvPlaybackService>? = null

    /**
     * The server's handler thread writes this list while the test thread reads it, hence a
     * copy-on-write list; each entry is the method plus the full request URI, query included.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, read back through server.address; the server
     * starts as each test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val path = exchange.requestURI.path
            // Play options here carry an empty video_balancer, so no stream is served and this
            // test checks only texts and requests.
            val body = when {
                path == "/api/feeds/shorts" -> """{"previous":null,"next":null,"results":[{"id":"$NEXT"}]}"""
                // The path excludes the query string, so for
                // /api/play/options/0123456789abcdef0123456789abcdef the id is the last segment
                // and take(4) gives the title Short 0123, the text asserted below.
                path.startsWith("/api/play/options/") -> """{"id":1,"video_id":"${path.substringAfterLast('/')}","title":"Short ${path.substringAfterLast('/').take(4)}",""" +
                    """"description":"","thumbnail_url":"","is_adult":false,"duration":2,"has_video":false,"video_balancer":{},""" +
                    """"live_streams":{"hls":[]},"captions":[],"stats":[],"author":{"id":10,"url":"","name":"Forest","avatar_url":""}}"""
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
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun shelfClickOpensTheShortsFeedAtTheShortWithItsTitleAndChannel() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The module is unloaded and loaded again only after the host is committed, so its
        // instances are made anew instead of kept from the app's start.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The feed plays its short in the session player, which the system binds to the mediasession playback service.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // The main screen's shorts shelf click (the root's shorts navigator) opens the main shorts at the short.
        activity.openShelfOnMainShorts(VIDEO)
        // The == true comparison also treats a missing fragment or view as not yet done.
        idleUntil { activity.supportFragmentManager.shortsFeed()?.view?.texts()?.contains("Short 0123") == true }
        val feed = activity.supportFragmentManager.shortsFeed()!!
        // texts walks the whole view tree in child order, so this exact list also means no other
        // TextView in the feed shows text.
        assertEquals(listOf("Short 0123", "Forest"), feed.requireView().texts())
        // The logged URI keeps its query, so the request for VIDEO is matched by prefix up to the
        // question mark.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/play/options/$VIDEO?") })
        // The shorts that follow come from the main shorts feed.
        idleUntil { asked.any { it.startsWith("GET /api/play/options/$NEXT?") } }
        // An exact match, so the feed request must carry no query string.
        assertTrue(asked.toString(), "GET /api/feeds/shorts" in asked)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/play/options/$NEXT?") })
    }

    /**
     * Depth-first: a fragment is returned if it is the feed, otherwise its child fragments are
     * searched; null when nothing matches.
     */
    private fun FragmentManager.shortsFeed(): ShortsFeedFragment? =
        fragments.firstNotNullOfOrNull { it as? ShortsFeedFragment ?: it.childFragmentManager.shortsFeed() }

    private fun View.texts(): List<String> =
        (this as? TextView)?.let { listOf(it.text.toString()) }
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).texts() } }.orEmpty()

    private fun idleUntil(condition: () -> Boolean) {
        // Each round advances the main looper's clock by 50 ms and sleeps 25 ms so the server and
        // background threads can run; after 200 rounds it returns without failing and leaves the
        // next assertion to report the miss.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }

    private companion object {
        const val VIDEO = "0123456789abcdef0123456789abcdef"
        const val NEXT = "fedcba9876543210fedcba9876543210"
    }
}
