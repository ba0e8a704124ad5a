/*
 * Starts MainActivity against a local HTTP server that logs every request with its query and
 * answers {} to all of them. It then checks that the home tab container and a showcase fragment
 * appear somewhere in the fragment tree, and that a GET for the TV feed was made.
 */
package ru.renritec.app.launch.main

import android.content.Context
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.fragment.TabContainerFragment
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The TV main screen from the app's start: MainActivity puts the home tab up, the tab its showcase, and the showcase asks for its feed. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.main"])
class TvMainFromStartTest {

    /**
     * Written on the server's thread and read by the test thread, hence the copy-on-write list.
     */
    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Logs method and full request URI, query included, which the feed check below relies on.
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
    fun mainShowsTheHomeShowcase() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // After the host is committed, reloads networkClientModule so its instances are rebuilt.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles in up to 100 rounds with 50 ms sleeps, about 5 s at most, and stops idling as soon
        // as any request is logged.
        repeat(100) { if (asked.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // Recursive walk: each fragment is followed by everything under its child fragment
        // manager, at any depth.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val shown = all(activity.supportFragmentManager.fragments)
        // Failure messages list the class names of every fragment found.
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is TabContainerFragment })
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is ShowcaseFragment })
        // The showcase asks the host for the main TV feed.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/feeds/smarttv2024?version=31.3.5&platform=tv" in it })
    }
}
