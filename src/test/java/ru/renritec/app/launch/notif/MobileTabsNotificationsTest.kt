package ru.renritec.app.launch.notif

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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.analytics.appBar.AppBarAnalyticsTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.model.feeditems.NotificationsFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource

/** The phone notifications screen of a signed-in user: its notifications click and its destroy. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.notif"])
class MobileTabsNotificationsTest {

    private val asked = CopyOnWriteArrayList<String>()
    // The API host (the default host, 127.0.0.1:8080); every request gets an empty answer.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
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
    fun notificationsClickIsTrackedAndDestroyReloadsTheNotifications() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get()
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        val clicks = mutableListOf<String>()
        koin.loadModules(listOf(module {
            single<AppBarAnalyticsTracker> {
                object : AppBarAnalyticsTracker {
                    override fun onProfileClick() { clicks += "profile" }
                    override fun onNotificationsClick() { clicks += "notifications" }
                }
            }
        }), allowOverride = true)
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(AuthorizedUser(userId = 7L, token = "t0k", email = null))

        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        activity.openTabsFragment("notifications", NotificationsFeedItem(null, RtFeedSource()), null, false)
        fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().singleOrNull()
        repeat(100) { if (screen()?.pagerAdapter == null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        val screen = screen()!!

        // The screen's notifications click goes to the app bar's tracker.
        screen.presenter.onNotificationsClick()
        assertEquals(listOf("notifications"), clicks)

        // Closing the screen of a signed-in user destroys its presenter, which has the notifications manager load
        // the notifications (and their unread count) again from the first page.
        fun listAsks() = asked.count { it == "GET /api/v2/notifications/" }
        val before = listAsks()
        activity.supportFragmentManager.popBackStackImmediate()
        repeat(100) { if (listAsks() == before) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(asked.toString(), listAsks() > before)
    }
}
