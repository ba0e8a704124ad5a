/*
 * Checks on a TV MainActivity that the Router opens a channel and its description. A local server
 * answers every request with an empty JSON object and logs each request line in asked. The test
 * saves the server as the app's host, reloads the network module and starts the activity. It then
 * calls toChannel and polls until the author's feed is requested, and checks that a
 * ShowcaseFragment with that URL is in the fragment tree. Last, it calls toChannelDescription and
 * reads the text the description fragment shows. tearDown stops the server and Koin.
 */
package ru.renritec.app.launch.channel

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionFragment
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV Router opens a channel: its showcase asks the host for the author's feed; the channel's description opens over it. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.channel"])
class TvChannelFromRouterTest {

    /**
     * A thread-safe list, because the server's thread writes while the test's thread reads.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Bound on a free port and started when the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val body = "{}".toByteArray()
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
    fun routerOpensChannelThatAsksForTheAuthorsFeedAndItsDescription() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The module is reloaded after the host is stored, so its instances are built again from
        // that point.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // Depth-first flattening of the fragment tree, nested child managers included.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        // Only the URL's ending is compared, so any prefix before "video/person/42" passes.
        fun showcaseOpened() = shown().any { it is ShowcaseFragment && it.arguments?.getString(ShowcaseFragment.ARG_URL).orEmpty().endsWith("video/person/42") }
        val router = GlobalContext.get().get<Router>()

        // The channel: a showcase of the author's page that asks the host for the author's feed (path only: see the README).
        router.toChannel("42")
        // Polls up to 100 times, about 5 s of sleeps, and stops idling once a request for the
        // author's feed is logged.
        repeat(100) { if (asked.none { "/video/person/42?" in it }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(shown().map { it.javaClass.simpleName }.toString(), showcaseOpened())
        // The "?" requires a query string after the path, and the request must be a GET.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/video/person/42?" in it })

        // The description: full screen, with the text it was given.
        router.toChannelDescription("Ivan's channel", "Songs every evening")
        // Ten idles let the fragment transaction and the view creation it posts both run.
        repeat(10) { ShadowLooper.idleMainLooper() }
        // singleOrNull gives null when no description or more than one is shown.
        val description = shown().filterIsInstance<ChannelDescriptionFragment>().singleOrNull()
        assertNotNull(shown().map { it.javaClass.simpleName }.toString(), description)
        // requireView throws if the fragment has no view yet.
        assertEquals("Songs every evening", description!!.requireView().findViewById<TextView>(R.id.channelDescription).text.toString())
    }
}
