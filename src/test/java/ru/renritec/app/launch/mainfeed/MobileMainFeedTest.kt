/*
 * Starts the phone's root screen against a local HTTP server and binds the playback service. The
 * server serves a one-tab showcase whose resource is a list of two videos on the same server. The
 * test lays out the main feed's list by hand to find the video cells. After both titles appear, it
 * clicks the second cell and waits for the player fragment and the play options request for that
 * video. Requests, with their query, are logged for the checks and for the failure messages.
 */
package ru.renritec.app.launch.mainfeed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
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
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** From the app's start on the phone, the main showcase's tab of videos shows as the main screen's feed, and a tapped video opens the player. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mainfeed"])
class MobileMainFeedTest {

    private var service: ServiceController<TvPlaybackService>? = null
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            // Logs the full URI with its query; the list is copy-on-write because the server
            // thread writes it while the test thread reads it.
            asked += exchange.requestMethod + " " + uri
            // The server's own address, so links in the bodies point back at it.
            val host = "http://127.0.0.1:${address.port}/"
            // The main showcase has one tab whose resource is a row of two videos; everything else is empty.
            val body = when {
                "/feeds/" in uri && "subscription" !in uri ->
                    """{"tabs":[{"id":1,"name":"Main","resources":[{"id":10,"url":"${host}api/tags/video/5/","content_type":{"model":"video"}}]}]}"""
                // Builds {"has_next":false,"page":1,"results":[...]} with two entries: ids c1 and
                // c2, titles Kitten 1 and Kitten 2, each with a video_url on this server.
                exchange.requestURI.path == "/api/tags/video/5/" -> (1..2).joinToString(",", "{\"has_next\":false,\"page\":1,\"results\":[", "]}") {
                    "{\"id\":\"c$it\",\"title\":\"Kitten $it\",\"video_url\":\"${host}video/c$it/\"}"
                }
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
    fun mainFeedShowsTheShowcasesVideosAndOpensOne() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloads networkClientModule after the host is committed, so its instances are made
        // again.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The phone's session player binds to the playback service, as in MobileFeedCellClickTest.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // The created service's binder is handed to any bindService call for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // Looked up by tag each time it is called; the cast yields null when the tag is absent and
        // throws if the tag belongs to another type.
        fun main() = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment?
        fun feed() = main()?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        // The feed's list, laid out, draws the video cells (searched through any nested row).
        fun cells(): List<View> {
            // Returns no cells until the feed, its view and its list exist.
            val list = feed()?.view?.findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler) ?: return emptyList()
            val exactly = View.MeasureSpec.EXACTLY
            // Measures and lays out at exactly 1080 by 4000 px, so the RecyclerView attaches child
            // views for that area; without a layout pass it has none to search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
            list.layout(0, 0, 1080, 4000)
            fun walk(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { walk(g.getChildAt(it)) } } ?: emptyList())
            // Keeps views that contain a title and sit directly in a RecyclerView, that is, cell
            // roots in the outer list or in a nested row.
            return walk(list).filter { it.findViewById<TextView>(ru.renritec.app.R.id.cvfTitle) != null && it.parent is RecyclerView }
        }
        fun title(v: View) = v.findViewById<TextView>(ru.renritec.app.R.id.cvfTitle)?.text?.toString()
        // Each check lays the list out again, so cells bound after new data arrives are found.
        idleUntil { cells().mapNotNull(::title).containsAll(listOf("Kitten 1", "Kitten 2")) }

        // The main screen's feed shows both videos of the showcase's tab; the second, tapped, opens in the player.
        assertTrue(asked.toString(), cells().mapNotNull(::title).containsAll(listOf("Kitten 1", "Kitten 2")))
        // single throws unless exactly one cell is titled Kitten 2; performClick returns true only
        // if a click listener ran.
        assertTrue(cells().single { title(it) == "Kitten 2" }.performClick())
        // Waits for both the player fragment and the play options request for c2, the id the
        // second cell carries.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") != null && asked.any { "/api/play/options/c2" in it } }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") is NewPlayerFragment)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/c2" in it })
    }

    private fun idleUntil(condition: () -> Boolean) {
        // While the condition is false, each of up to 200 rounds advances the looper 50 ms and
        // sleeps 25 ms; it returns without failing if the condition never holds.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
