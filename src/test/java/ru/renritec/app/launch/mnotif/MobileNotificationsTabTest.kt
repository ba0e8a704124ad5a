package ru.renritec.app.launch.mnotif

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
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
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.rutubecore.network.tab.main.NotificationTabLoader
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.showcase.data.model.feed.RtFeedSource

/** The phone notifications screen: its one feed page's loader holds the host's notifications list. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mnotif"])
class MobileNotificationsTabTest {

    private val asked = CopyOnWriteArrayList<String>()
    // The API host (the default host, 127.0.0.1:8080); the notifications list answers two notifications.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
            val body = (if (exchange.requestURI.path.endsWith("/v2/notifications/")) {
                (1..2).joinToString(",", "{\"has_next\":false,\"unread_count\":2,\"results\":[", "]}") {
                    "{\"task_id\":$it,\"target_id\":\"v$it\",\"target_data\":{\"video_name\":\"New video $it\"}}"
                }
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
    fun notificationsTabLoadsTheHostsNotifications() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))

        // The notifications screen (the bell's item), opened as the root opens a tabs screen.
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        activity.openTabsFragment("notifications", NotificationsFeedItem(null, RtFeedSource()), null, false)
        fun page() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.singleOrNull()
        fun loaded() = (page()?.presenter?.tabLoader as? NotificationTabLoader)?.items.orEmpty().filterIsInstance<NotificationsFeedItem>()
        fun rows() = page()?.view?.findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler)?.adapter?.itemCount
        repeat(100) { if (rows() != 2) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // The screen's one page is the notifications tab: its loader (from the screen's tabs loader) asked the host
        // for the notifications and holds the two it answered with.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().single()
        assertTrue(page()!!.isResumed)
        assertTrue(screen.presenter.getTabLoader(screen.pagerAdapter!!.tabs.single()) is NotificationTabLoader)
        assertTrue(asked.toString(), asked.contains("GET /api/v2/notifications/"))
        assertEquals(listOf("v1", "v2"), loaded().map { it.targetId })
        assertEquals(listOf("New video 1", "New video 2"), loaded().map { it.response?.video?.title })
        // The page's presenter got the loaded page (the loader's Result) and handed its list a row for each.
        assertEquals(2, rows())
    }

}
