package ru.renritec.app.launch.msearch

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.search.tab.SearchTabFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** The phone search screen, opened from the main screen as its feeds open it: through the root presenter with a query. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.msearch"])
class MobileSearchFromRootTest {

    private val asked = CopyOnWriteArrayList<String>()
    // The API host the start's endpoint was built with (the default host, 127.0.0.1:8080): the search builds its
    // request on that endpoint.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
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
    fun searchFromTheMainScreenAsksTheHost() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        // The search screen's graph (loaded here until the start includes it).
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java))
            .setup().get()
        ShadowLooper.idleMainLooper()

        // A feed's hashtag asks the root presenter to search (FeedPresenter.openSearch).
        activity.presenter.openSearchWithQuery("kittens")
        // Run one main-thread task at a time, only until the search asks the host for the query's videos (its suggestions
        // may be asked first): its results feed (FeedPresenter) does not come up yet.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(400) { if (asked.none { it.startsWith("GET /api/search/video/?query=kittens") }) { looper.runOneTask(); Thread.sleep(10) } }

        val search = activity.supportFragmentManager.fragments.filterIsInstance<SearchTabFragment>().single()
        assertTrue(search.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // The search view model asks the host for the query's videos.
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/search/video/?query=kittens") })
    }
}
