package ru.renritec.app.launch.mtabs

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

/** The phone tabs screen over a link on the host, under the root from the app's start. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mtabs"])
class MobileTabsFromRootTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            asked += exchange.requestMethod + " " + uri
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
    fun hostLinkTabsPresenterLoadsItsShowcaseAndReadiesTheTabs() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // A feed item's link on the host, opened as the root opens a tabs screen for it.
        val url = host + "api/feeds/cardgroup/12/"
        activity.openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED), null, false)
        val ready = DeeplinkManager::class.java.getDeclaredField("tabsReady").apply { isAccessible = true }
            .get(GlobalContext.get().get<DeeplinkManager>()) as MutableStateFlow<*>
        repeat(100) { if (ready.value != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        ShadowLooper.idleMainLooper()

        // The screen is up; its presenter read the showcase at the link from the host, opened its one tab and,
        // with its data in, marked the tabs ready for held deep links.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().single()
        assertTrue(screen.isResumed)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "api/feeds/cardgroup/12" in it })
        assertEquals(url, screen.presenter.getCurrentTab()?.url)
        assertEquals(true, ready.value)
        // Its pager's page is the tab's feed, whose presenter took the tab's loader from the screen's presenter.
        val page = screen.childFragmentManager.fragments.filterIsInstance<CoreFeedFragment>().single()
        assertTrue(page.isResumed)
        val tab = screen.pagerAdapter!!.tabs.single()
        assertSame(screen.presenter.getTabLoader(tab), page.presenter.tabLoader)
    }
}
