package ru.renritec.app.launch.msearchf

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.search.SearchFragment
import ru.renritec.app.ui.fragment.search.filter.SearchFilterFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.common.SCHEME

/** The phone search's filters: the search's filter button opens them, and a chosen upload date asks the host again. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.msearchf"])
class MobileSearchFiltersTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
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
    fun chosenUploadDateClosesTheFiltersAndSearchesAgain() {
        val app = RuntimeEnvironment.getApplication()
        val host = "127.0.0.1:${server.address.port}"
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", "http://$host/").commit()
        // The start built its API endpoint before the host was set: the search's endpoint is this test's host.
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
            loadModules(listOf(module { factory<Endpoint> { Endpoint(host, "api/", SCHEME.HTTP) } }))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        activity.presenter.openSearchWithQuery("kittens")
        val looper = shadowOf(Looper.getMainLooper())
        // The buttons drop a click within 600 ms of the last one (from the clock's start, too).
        fun click(view: View) { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); view.performClick() }
        fun runUntil(done: () -> Boolean) = repeat(600) { if (!done()) { looper.runOneTask(); Thread.sleep(5) } }
        runUntil { asked.any { "query=kittens" in it } }

        // The search's filter button opens the filters over the search.
        val search = activity.supportFragmentManager.fragments.flatMap(::allOf).filterIsInstance<SearchFragment>().single()
        click(search.requireView().findViewById(R.id.fsFilters))
        runUntil { filters(activity) != null }
        val screen = filters(activity)!!
        val list = screen.requireView().findViewById<RecyclerView>(R.id.fsfRecyclerView)
        val exactly = View.MeasureSpec.EXACTLY
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
        list.layout(0, 0, 1080, 4000)
        // Rows: the order header and its 4 options, then the upload date header; "today" is the date's second option.
        click(list.getChildAt(7))
        looper.idle()
        click(screen.requireView().findViewById(R.id.fsfApplyButton))
        runUntil { asked.any { "created=day" in it } && filters(activity) == null }

        assertTrue("filters closed", filters(activity) == null)
        assertTrue(asked.toString(), asked.any { it.startsWith("GET /api/search/video/?query=kittens&no_adult=true&created=day") })
    }

    private fun filters(activity: RootActivity): SearchFilterFragment? =
        activity.supportFragmentManager.fragments.flatMap(::allOf).filterIsInstance<SearchFilterFragment>().firstOrNull { it.isAdded }

    private fun allOf(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::allOf)
}
