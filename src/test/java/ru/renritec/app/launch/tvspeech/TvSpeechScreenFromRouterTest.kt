package ru.renritec.app.launch.tvspeech

import android.content.Context
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.args.SpeechRecognitionScreenArgs
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.speechrecognition.tv.SpeechRecognitionDestinationRouter

/** The debug panel's speech page through the TV Router: a page of the current tab, with its speech screen up; its way to the app's settings is the Router's. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvspeech"])
class TvSpeechScreenFromRouterTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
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
        server.stop(0)
        stopKoin()
    }

    @Test
    fun routerOpensTheSpeechPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        // The store the app was installed from, which the speech service's platform choice reads (a device has one).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setInstallSourceInfo("ru.renritec.app", "com.android.vending", "com.android.vending")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        GlobalContext.get().get<Router>().toSpeechRecognitionScreen(SpeechRecognitionScreenArgs(requestKey = "debug"))
        repeat(10) { ShadowLooper.idleMainLooper() }
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val page = all(activity.supportFragmentManager.fragments).firstOrNull { it.javaClass.simpleName == "SpeechRecognitionFragment" }
        assertNotNull(all(activity.supportFragmentManager.fragments).map { it.javaClass.simpleName }.toString(), page)

        // (Its fragment is internal to the speech module: found by its name.)
        assertTrue(page!!.isResumed)
        // It is a page of the home tab (back returns to the tab's root), and its screen is drawn.
        assertTrue(page.parentFragment?.tag == "MAIN_TAB" && page.requireView().isShown)
        // (Its mic button's recognizer is Google's speech service, which needs Google Play services: without them the
        // builder gives the fallback service. The recognition itself is SpeechRecognitionFragmentTest's.)

        // The screen's settings button (for a denied microphone) goes through the router the speech module is given: the
        // Router, which starts the system's details page of this app.
        GlobalContext.get().get<SpeechRecognitionDestinationRouter>().toAppSettings()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings?.action)
        assertEquals("package:ru.renritec.app", settings?.data?.toString())
    }
}
