/*
 * Starts a local HTTP server on a free loopback port, writes its address into the network settings
 * preferences and rebuilds the network client Koin module before building the root activity. The
 * test opens the stream creating screen through the presenter, clicks its create button, then
 * idles the main looper until the router's top fragment is the live streaming screen. The server's
 * handler thread logs each request as "METHOD path" into a list the test reads. It answers the
 * create and stream paths with fixed JSON, so the live view model's state ends up holding stream
 * id "s9".
 */
package ru.renritec.app.launch.mstream

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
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
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingFragment
import ru.renritec.main.feature.videostreaming.streamingscreen.presentation.LiveStreamingViewModel
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The root's stream creating screen: its create button asks the host for a new stream, which then opens in the live streaming screen. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mstream"])
class MobileStreamCreatingTest {

    /**
     * Written on the server's handler threads and read on the test thread, so a copy-on-write list
     * is used.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, read back later through server.address.port. The
     * server starts as soon as the test instance is constructed.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
            // Paths match exactly, trailing slash included; any other path gets an empty JSON
            // object with status 200.
            val body = when (exchange.requestURI.path) {
                "/api/v2/video/create/stream/" -> """{"video":"s9"}"""
                "/api/v2/video/stream/s9/" -> """{"video":"s9","title":"","stream_status":"ready"}"""
                else -> "{}"
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The given length is the body's exact byte count, so the response has a fixed length.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // Delay 0 stops the server at once without waiting for open exchanges.
        server.stop(0)
        stopKoin()
    }

    /**
     * Up to 200 rounds. Each round where the condition is false runs pending main looper tasks and
     * sleeps 25 ms so the server and background threads can answer. A timeout does not fail here;
     * the assertions that follow report it.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(200) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }

    @Test
    fun createButtonCreatesTheStreamOnTheHostAndOpensItLive() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the value is stored before the module below is loaded
        // again.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Unloading then loading the module makes Koin create its definitions again after the new
        // host was written.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        // Matches by simple class name. Returns null while any other fragment is on top.
        fun screen() = activity.router.getCurrentTopFragment()?.takeIf { it.javaClass.simpleName == "StreamCreatingFragment" }

        activity.presenter.openStreamCreatingFragment()
        idleUntil { screen()?.isResumed == true }
        val screen = screen()!!
        assertTrue(screen.isResumed)

        screen.requireView().findViewById<android.view.View>(R.id.createButton).performClick()
        idleUntil { activity.router.getCurrentTopFragment() is LiveStreamingFragment }
        assertTrue(asked.toString(), "POST /api/v2/video/create/stream/" in asked)
        // The created stream opens in the live streaming screen over it.
        val live = activity.router.getCurrentTopFragment() as LiveStreamingFragment
        // ViewModelProvider on the fragment returns the view model from the fragment's own store.
        assertEquals("s9", ViewModelProvider(live)[LiveStreamingViewModel::class.java].viewState.value.streamId)
    }
}
