package ru.renritec.app.launch.chloader

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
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
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.UserMainHeaderFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.network.tab.main.channels.MainTabChannelTabLoader
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.utils.formatSubscriptionCount
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** A channel's page on the phone loads its main tab from the host through MainTabChannelTabLoader: the header row, then the videos. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.chloader"])
class MobileChannelMainTabTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += exchange.requestMethod + " " + exchange.requestURI
            val host = "http://127.0.0.1:${address.port}/"
            // The person's channel (and its card) names it, its subscribers and its videos' link, which answers two videos
            // (a link at the person path itself: the style table reads a path whole, as the path split's delimiters are lost literals).
            val body = when {
                path == "/api/metainfo/person/" -> (1..2).joinToString(",", "{\"has_next\":false,\"page\":1,\"results\":[", "]}") {
                    "{\"id\":\"c$it\",\"title\":\"Kitten $it\",\"video_url\":\"${host}video/c$it/\"}"
                }
                path.startsWith("/api/metainfo/person/") ->
                    "{\"name\":\"Kitten person\",\"subscribers_count\":1234,\"content\":\"${host}api/metainfo/person/\"}"
                else -> "{}"
            }.toByteArray()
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
    fun channelPageShowsItsHeaderAndVideos() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        // A person channel's link relative to the API (a link on the API's host opens as a showcase), opened as the root opens a tabs screen.
        val url = "metainfo/person/5/"
        activity.openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED), null, false)
        fun feed() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        fun items() = feed()?.presenter?.tabLoader?.items.orEmpty().toList()
        repeat(200) {
            if (items().filterIsInstance<DefaultFeedItem>().size < 2) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) }
        }

        // The main tab's loader is the channel's: the header leads its items, then the channel's two videos.
        assertTrue(asked.toString(), feed()?.presenter?.tabLoader is MainTabChannelTabLoader)
        val header = items().first() as UserMainHeaderFeedItem
        assertEquals("Kitten person", header.model.title)
        assertEquals(listOf("Kitten 1", "Kitten 2"), items().filterIsInstance<DefaultFeedItem>().map { it.resource.title })

        // Laid out, the feed's list draws the header row with the title and the subscribers line.
        val list = feed()!!.requireView().findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(0)
        assertEquals("Kitten person", row.findViewById<TextView>(R.id.ftTitle).text.toString())
        assertEquals(formatSubscriptionCount(1234L, activity), row.findViewById<TextView>(R.id.ftSubscriptionsCount).text.toString())
    }
}
