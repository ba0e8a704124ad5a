package ru.renritec.app.launch.exit

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import ru.renritec.app.ui.fragment.exit.ExitFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** Back on the TV home screen opens the exit screen; it asks the host for its recommendations, "stay" closes it and "exit" finishes the activity. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.exit"])
class TvExitFromStartTest {

    private val asked = CopyOnWriteArrayList<String>()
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

    private fun idleUntil(done: () -> Boolean) = repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun backOnHomeShowsExitThenStayClosesAndExitFinishes() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun exit() = activity.supportFragmentManager.fragments.filterIsInstance<ExitFragment>().firstOrNull { it.isAdded }

        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { exit()?.view != null && asked.any { "tags/video/5989" in it } }
        val shown = exit()
        assertNotNull(activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }.toString(), shown)
        // The exit screen asks the host for its recommendations feed.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "tags/video/5989/?sort=tagged_d" in it })

        // "Stay" closes the exit screen and keeps the activity.
        shown!!.binding.stayBtn.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(exit())
        assertTrue(!activity.isFinishing)

        // Back again brings it up once more, and "exit" finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { exit()?.view != null }
        exit()!!.binding.exitBtn.performClick()
        assertTrue(activity.isFinishing)
    }
}
