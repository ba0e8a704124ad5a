package ru.renritec.app.launch.root

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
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
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** The mobile root screen from the app's start, opened as a push opens it: with the push's link as the intent's data. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.root"])
class MobileRootFromPushTest {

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

    @Test
    fun pushOpensTheRootScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The root screen's graph (loaded here as well until the start includes it).
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val pushUrl = "https://renritec.ru/video/0123456789abcdef0123456789abcdef/"
        // The intent PushManager.showNotification builds for a push.
        val intent = Intent(app, RootActivity::class.java)
            .setData(Uri.parse(pushUrl))
            .putExtra("ONE_SIGNAL_NOTIFICATION", "{}")
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        repeat(200) { if (asked.none { "check_vpn" in it }) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The root screen is up with its presenter, keeps the push's link as the intent it started with and checks the
        // VPN state at the host before it lets deep links through.
        assertTrue(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertNotNull(activity.findViewById<View>(R.id.atFragmentCont))
        assertEquals(pushUrl, runBlocking { activity.getInitialIntentAsync() }?.dataString)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "check_vpn" in it })
        // The start pushed the main screen with the push's link; it is resumed with its bottom navigation.
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment")
        assertNotNull(main)
        assertTrue(main!!.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertEquals(pushUrl, main.requireArguments().getString("INTENT_URI_ARGUMENT"))
        assertNotNull(main.requireView().findViewById<View>(R.id.bottomNav))
        // Its presenter makes its first load: the main feed's tabs come back from the host.
        val loaded = (main as CoreMainFragment).presenter.isTabsSuccessfullyLoaded
        repeat(200) { if (!loaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(loaded.value)
    }
}
