package ru.renritec.app.launch.rootlink

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.search.SearchFragment
import ru.renritec.app.ui.fragment.search.SearchScreenArgs
import ru.renritec.app.ui.fragment.search.tab.SearchTabFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** A push's search link, given to the mobile root as its start intent's data, opens the search screen (with no query: see the README). */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.rootlink"])
class MobileRootLinkTest {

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
    fun pushSearchLinkOpensTheSearchScreen() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val intent = Intent(app, RootActivity::class.java)
            .setData(Uri.parse("renritec://renritec.ru/search"))
            .putExtra("ONE_SIGNAL_NOTIFICATION", "{}")
        val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()
        fun search() = activity.supportFragmentManager.fragments.filterIsInstance<SearchTabFragment>().firstOrNull()
        repeat(80) { if (search()?.isResumed != true) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        // Once the main screen's tabs load, the root's router puts the search screen on top for the link (its query, none here).
        val tab = search()
        assertTrue(activity.supportFragmentManager.fragments.toString(), tab != null && tab.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        val start = tab!!.childFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        assertEquals(SearchScreenArgs.All(""), start.requireArguments().getParcelable<SearchScreenArgs>("PAYLOAD"))
    }
}
