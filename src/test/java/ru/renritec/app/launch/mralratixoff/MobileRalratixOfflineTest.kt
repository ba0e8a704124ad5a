/*
 * Starts the root activity against a local server that answers every path with an empty JSON
 * object, then waits for the main screen's tabs. It then removes the active network, sends a
 * Ralratix item click through the root presenter and checks that the latest toast shows the
 * no-connection string. It also checks that no Ralratix fragment was added under the main screen.
 * The network is removed only after the tabs load, so the app's start runs with the default
 * network.
 */
package ru.renritec.app.launch.mralratixoff

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.RalratixFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A feed's Ralratix item, tapped on the phone with no network, shows the no-connection toast (the main screen's ToastManager) and opens nothing. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mralratixoff"])
class MobileRalratixOfflineTest {

    /**
     * Port 0 picks a free port, and the server starts when the test instance is built.
     */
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
        // Stops the server at once, then clears the global Koin context the app's start filled.
        server.stop(0)
        stopKoin()
    }

    @Test
    fun ralratixItemOfflineShowsTheNoConnectionToast() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // Reloading the module builds its definitions anew, after the host preference is set.
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        // Up to 200 polls 50 ms apart, and it goes on without failing if loading never finishes.
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The network goes away, then the item is tapped through the root presenter.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The item is built directly with an embed URL and an undefined cell style, not loaded
        // from a feed.
        val item = RalratixFeedItem("ralratix", RtResourceResult(embedUrl = "https://ralratix.example/embed/5"), null, CellStyle.UNDEFINED)
        activity.presenter.onResourceClick(ResourceClickInfo(null, item, "ralratix"))
        // A fixed wait of 20 looper runs. It checks no condition.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) }

        // getTextOfLatestToast gives null when no toast was shown, so this also fails in that
        // case.
        assertEquals(app.getString(R.string.no_internet_connection_error), ShadowToast.getTextOfLatestToast())
        assertNull(main.childFragmentManager.findFragmentByTag("RalratixFragmentTag"))
    }
}
