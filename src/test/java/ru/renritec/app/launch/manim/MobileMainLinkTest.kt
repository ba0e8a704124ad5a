package ru.renritec.app.launch.manim

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.main.MainFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A push's link without a path (the "main" deep link) resets the phone root to a new main screen, pushed with the router's slide anims. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.manim"])
class MobileMainLinkTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val host = "http://127.0.0.1:${address.port}/"
            // The main feed has one tab (its tabs screen readies the held links); everything else is empty.
            val body = (if ("/feeds/" in exchange.requestURI.toString()) {
                """{"tabs":[{"id":7,"name":"Subs","resources":[{"id":70,"url":"${host}api/subscription/cards/","content_type":{"model":"video"}}]}]}"""
            } else "{}").toByteArray()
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
    fun mainLinkPushesANewMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The intent PushManager.showNotification builds for a push with the site's main link.
        val intent = Intent(app, RootActivity::class.java)
            .setData(Uri.parse("https://renritec.ru/")).putExtra("ONE_SIGNAL_NOTIFICATION", "{}")
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        // The start's main screen (with the push's link) hands the link on once its tabs are loaded; the root's
        // resetScreens pops it and pushes a new main screen, marked as a reset, with the router's slide anims.
        fun reset() = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>()
            .firstOrNull { it.arguments?.getBoolean("MAIN_FRAGMENT_RESET_KEY") == true }
        repeat(300) { if (reset()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        val fragments = activity.supportFragmentManager.fragments
        assertTrue(fragments.toString(), reset()?.isResumed == true && fragments.filterIsInstance<MainFragment>().size == 1)
    }
}
