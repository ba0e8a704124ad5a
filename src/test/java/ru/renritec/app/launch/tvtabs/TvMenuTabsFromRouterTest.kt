package ru.renritec.app.launch.tvtabs

import android.content.Context
import androidx.fragment.app.Fragment
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.MainActivity
import ru.renritec.app.RtApp
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import unnamed.TabTag

/** The TV menu's feed tabs through the Router: each tab puts up its showcase of its own TV feed on the API host. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.tvtabs"])
class TvMenuTabsFromRouterTest {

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
    fun eachFeedTabShowsItsOwnFeed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val router = GlobalContext.get().get<Router>()

        val feeds = mapOf(
            TabTag.SPORT to "sport", TabTag.CATALOG to "smart_category", TabTag.MOVIES_AND_SERIALS to "movies-serials",
            TabTag.KIDS to "kids", TabTag.TV to "live_smarttv", TabTag.PAID_SUBSCRIPTIONS to "premier",
        )
        feeds.forEach { (tab, feed) ->
            router.selectTab(tab.tag())
            repeat(10) { ShadowLooper.idleMainLooper() }
            // The tab is the one in the container, and its page is its feed's showcase (on the API host's origin as formatUrl
            // writes it: the host's scheme and name, without port or trailing slash).
            val urls = all(activity.supportFragmentManager.fragments).filterIsInstance<ShowcaseFragment>()
                .map { it.arguments?.getString(ShowcaseFragment.ARG_URL).orEmpty() }
            assertEquals(tab.tag(), activity.supportFragmentManager.findFragmentById(ru.renritec.app.R.id.container)?.tag)
            assertEquals(listOf("http://127.0.0.1/pangolin/api/tv/feeds/$feed"), urls)
        }
    }
}
