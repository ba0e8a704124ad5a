/*
 * Runs the TV main activity against a local HTTP server that answers every request with an empty
 * JSON object, then checks back navigation from two screens opened over a channel page. Each
 * ScreenResultDispatcher result is collected into a thread-safe list by an observer tied to the
 * activity's lifecycleScope. The steps go in order: open channel 42 and wait until it is resumed,
 * open its description, press back and wait for a result; then open the report form for the same
 * channel and press back again. Every wait goes through waitFor, which drains the main looper
 * between checks.
 */
package ru.renritec.app.launch.tvcbback

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionFragment
import ru.renritec.app.ui.fragment.channeldescription.ChannelDescriptionScreenResult
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.app.ui.fragment.exit.ExitFragment
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.feedbackform.tv.presentation.fragment.ReportFormFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** Back on the TV channel description hands its request tag on as the result and closes it once, back to the channel page; back on the report form closes it too. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvcbback"])
class TvChannelDescriptionBackTest {

    /**
     * Port 0 lets the system choose a free port, read back later through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Any path gets a 200 with the body "{}", enough for requests that only need a well-formed
        // answer.
        createContext("/") { exchange ->
            val body = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        // stop(0) closes the server without waiting for open exchanges; stopKoin clears the global
        // Koin context so the next start can set up its own.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun backClosesTheDescriptionWithItsResultAndTheReportForm() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloads networkClientModule so its definitions are built again after the host preference
        // above points at the local server.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        fun shown() = all(activity.supportFragmentManager.fragments)
        // A copy-on-write list, since the observer adds from a coroutine while the test thread
        // reads.
        val results = CopyOnWriteArrayList<ScreenResultDispatcher.Result>()
        GlobalContext.get().get<ScreenResultDispatcher>().observe(activity.lifecycleScope) { results += it }
        val router = GlobalContext.get().get<Router>()

        // Finds the channel page by its URL argument ending in video/person/42; singleOrNull gives
        // null both when no such showcase is shown and when more than one is, so a second copy of
        // the page fails the checks below.
        fun channel() = shown().singleOrNull { it is ShowcaseFragment && it.arguments?.getString(ShowcaseFragment.ARG_URL).orEmpty().endsWith("video/person/42") }
        router.toChannel("42")
        waitFor { channel()?.isResumed == true }
        // The third argument is the request tag that the description must hand back as its result
        // on back.
        router.toChannelDescription("Ivan's channel", "Songs every evening", "READ_ALL_REQUEST_TAG")
        waitFor { shown().any { it is ChannelDescriptionFragment && it.isResumed } }

        activity.onBackPressedDispatcher.onBackPressed()
        // results.single() below throws if no result or more than one arrived, so the description
        // must be closed exactly once.
        waitFor { results.isNotEmpty() }
        assertTrue(shown().toString(), shown().none { it is ChannelDescriptionFragment } && channel()?.isResumed == true)
        // The cast fails if the result is of another type.
        assertEquals("READ_ALL_REQUEST_TAG", (results.single() as ChannelDescriptionScreenResult).requestObject)

        // The channel's report form closes by back the same way.
        router.toComplaint("42", "channel", false)
        waitFor { shown().any { it is ReportFormFragment && it.isResumed } }
        activity.onBackPressedDispatcher.onBackPressed()
        // No result is awaited here: the form is done once it is gone and the channel page is
        // resumed again.
        waitFor { shown().none { it is ReportFormFragment } && channel()?.isResumed == true }
        // Back must not fall through to the exit screen.
        assertTrue(shown().toString(), shown().none { it is ExitFragment })
    }

    /**
     * Each pass drains the main looper and sleeps 20 ms for server and IO threads; after 60
     * seconds done() is asserted once more.
     */
    private fun waitFor(millis: Long = 60_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }
}
