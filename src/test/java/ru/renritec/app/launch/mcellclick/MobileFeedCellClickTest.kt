/*
 * Serves a tag page of two videos from a local server and opens a tabs screen for that tag's URL
 * on the root activity. It lays out the feed's RecyclerView at a fixed size, finds the cell titled
 * "Kitten 2" and clicks that view. It passes when the root holds a NewPlayerFragment and the
 * server has logged a GET for that video's play options. The playback service's binder is
 * registered before the activity is built, so the player can bind when it opens.
 */
package ru.renritec.app.launch.mcellclick

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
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
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.main.ui.fragment.NewPlayerFragment
import ru.renritec.player.tv.TvPlaybackService
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A video cell of a tab's feed on the phone, clicked through its own view, opens that video in the player. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mcellclick"])
class MobileFeedCellClickTest {

    private var service: ServiceController<TvPlaybackService>? = null
    /**
     * Every request as method plus URI; the server's handler thread appends and the test thread
     * reads, hence a copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += exchange.requestMethod + " " + exchange.requestURI
            val host = "http://127.0.0.1:${address.port}/"
            // The tag's page answers two videos.
            val body = when {
                // joinToString wraps the two items in the page's prefix and postfix, giving
                // {"has_next":false,"page":1,"results":[{"id":"c1",...},{"id":"c2",...}]} with
                // titles Kitten 1 and Kitten 2.
                path == "/api/tags/video/5/" -> (1..2).joinToString(",", "{\"has_next\":false,\"page\":1,\"results\":[", "]}") {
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
        // The safe call covers a test that failed before building the service.
        service?.destroy()
        server.stop(0)
        stopKoin()
    }

    @Test
    fun videoCellClickOpensItsVideoInThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        // The host keeps its trailing slash, so appending "api/tags/video/5/" gives exactly the
        // path the server answers.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The phone's session player binds to the playback service, as in MobilePlayerFromRootTest.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val service = Robolectric.buildService(TvPlaybackService::class.java).also { this.service = it }
        service.create()
        val component = ComponentName(app, TvPlaybackService::class.java)
        // A bind from the app to this component now gets the service's own binder, so the player
        // screen connects to this in-process service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            component, service.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)),
        )
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val url = host + "api/tags/video/5/"
        activity.openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED), null, false)
        // The feed sits in the TabsFragment's child fragment manager, not the root's; either
        // lookup yields null until that screen is added.
        fun feed() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        // Counts only DefaultFeedItem entries in the loader's items, so the wait below ends when
        // both videos are loaded.
        fun videos() = feed()?.presenter?.tabLoader?.items.orEmpty().filterIsInstance<DefaultFeedItem>()
        idleUntil { videos().size >= 2 }

        // The feed's list, laid out, draws the video cells; the second video's cell is clicked as a user taps it.
        val list = feed()!!.requireView().findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler)
        val exactly = View.MeasureSpec.EXACTLY
        // An exact 1080 by 4000 pixel measure and layout makes the RecyclerView create and bind
        // its children without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)
        // single throws unless exactly one laid-out child shows "Kitten 2", so both cells must fit
        // in the 4000-pixel height.
        val cell = (0 until list.childCount).map { list.getChildAt(it) }.single {
            it.findViewById<android.widget.TextView>(ru.renritec.app.R.id.cvfTitle)?.text?.toString() == "Kitten 2"
        }
        // performClick returns true only when the view has a click listener, so this also checks
        // that the cell has one.
        assertTrue(cell.performClick())
        // Both conditions are awaited together: the player fragment by its tag, and the request
        // for c2 that reaches the server on its own thread.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") != null && asked.any { "/api/play/options/c2" in it } }

        // The root opened the player screen, which asked the host for that video.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("NewPlayerFragment") is NewPlayerFragment)
        // The asked list is the failure message, so a miss shows every request the server
        // received.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/api/play/options/c2" in it })
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Each try advances the main looper by 50 ms and sleeps 25 ms of real time; after 200
        // tries it returns without failing, leaving the caller's assertions to report.
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
