package ru.renritec.app.launch.mnotif

import android.content.Context
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.manager.notifications.NotificationsManager
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.rutubecore.network.tab.inner.TabsLoaderNotifications
import ru.renritec.showcase.data.model.RtFeedResponse
import ru.renritec.rutubecore.network.tab.main.NotificationTabLoader

/** The phone notifications screen's tabs loader: its one tab's loader holds the host's notifications list. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mnotif"])
class MobileNotificationsTabTest {

    private val asked = Collections.synchronizedList(mutableListOf<String>())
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

        // The notifications screen's tabs loader, as the tabs presenter makes it for a notifications item (the bell).
        var hasData: Boolean? = null
        var loaded: Pair<List<Tab>?, RtFeedResponse?>? = null
        val tabsLoader = TabsLoaderNotifications("notifications", koin.get(), koin.get(), koin.get<NotificationsManager>(),
            koin.get(), CoroutineScope(Dispatchers.Main)) { hasData = it }
        tabsLoader.load { tabs, response -> loaded = tabs to response }
        val looper = shadowOf(Looper.getMainLooper())
        repeat(300) { if (loaded == null) { looper.runOneTask(); Thread.sleep(10) } }

        // One tab, whose loader asked the host for the notifications and holds the two it answered with.
        val tab = loaded!!.first!!.single()
        assertEquals("Уведомления", loaded!!.second?.title)
        assertEquals(true, hasData)
        val tabLoader = tabsLoader.getTabLoader(tab)
        assertTrue(tabLoader is NotificationTabLoader)
        assertTrue(asked.toString(), asked.contains("GET /api/v2/notifications/"))
        val items = tabLoader!!.items.filterIsInstance<NotificationsFeedItem>()
        assertEquals(listOf("v1", "v2"), items.map { it.targetId })
        assertEquals(listOf("New video 1", "New video 2"), items.map { it.response?.video?.title })
    }

}
