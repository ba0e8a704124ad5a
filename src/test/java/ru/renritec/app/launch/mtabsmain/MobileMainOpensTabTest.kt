package ru.renritec.app.launch.mtabsmain

import android.content.Context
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** The phone main screen, under the root from the app's start, opens the host's one (subscriptions) tab. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mtabsmain"])
class MobileMainOpensTabTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            asked += exchange.requestMethod + " " + uri
            val host = "http://127.0.0.1:${address.port}/"
            // The main feed has one tab whose resource is a subscriptions feed; everything else is empty.
            val body = (if ("/feeds/" in uri && "subscription" !in uri) {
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
    fun mainScreenOpensTheHostsSubscriptionsTab() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        fun main() = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment?
        fun screen() = main()?.childFragmentManager?.fragments?.filterIsInstance<TabsFragment>()?.firstOrNull()
        fun page() = screen()?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        repeat(100) { if (page()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The main screen loaded its one tab and opened it as a tabs screen (the subscriptions screen args),
        // whose pager's page is resumed with the screen's tab loader.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET ") && "/feeds/" in it })
        assertEquals(listOf("Subs"), main()!!.navController.tabs.map { it.title })
        val screen = screen()
        assertTrue(main()!!.childFragmentManager.fragments.toString(), screen != null && screen.isResumed)
        assertEquals("Subscriptions_screen_url", screen!!.presenter.params.link.url)
        val page = page()
        assertTrue(screen.childFragmentManager.fragments.toString(), page != null && page.isResumed)
        assertTrue(page!!.presenter.tabLoader === screen.presenter.getTabLoader(screen.pagerAdapter!!.tabs.single()))
    }
}
