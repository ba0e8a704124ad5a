package ru.renritec.app.launch.mralratix

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.ralratix.RalratixWebFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.rutubecore.model.feeditems.RalratixFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A feed's Ralratix item, tapped on the phone, opens its embed page in the main screen's Ralratix web screen; the back key closes it and keeps the root. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mralratix"])
class MobileRalratixTest {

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
    fun ralratixItemOpensItsEmbedPageAndBackClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        repeat(200) { if (!main.presenter.isTabsSuccessfullyLoaded.value) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        fun page() = main.childFragmentManager.findFragmentByTag("RalratixFragmentTag") as RalratixWebFragment?

        // The item as the inline source loader builds it for a Ralratix container, tapped through the root presenter.
        val embed = "https://ralratix.example/embed/5"
        val item = RalratixFeedItem("ralratix", RtResourceResult(embedUrl = embed), null, CellStyle.UNDEFINED)
        activity.presenter.onResourceClick(ResourceClickInfo(null, item, "ralratix"))
        repeat(40) { if (page()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
        val page = page()!!
        assertTrue(page.isResumed)
        assertEquals(embed, shadowOf(page.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The back key: the root router asks the main screen, which hands it to the page; the page closes itself
        // through the root (closeRalratix pops it from the main screen) and the root stays.
        activity.onBackPressedDispatcher.onBackPressed()
        repeat(40) { if (page() != null) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
        assertEquals(null, page())
        assertTrue(!activity.isFinishing && main.isResumed)
    }
}
