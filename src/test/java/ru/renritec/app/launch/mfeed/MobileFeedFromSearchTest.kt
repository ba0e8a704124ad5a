package ru.renritec.app.launch.mfeed

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

/** The phone search's results page: a rutubecore feed (FeedPresenter) that shows the videos the host answered with. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mfeed"])
class MobileFeedFromSearchTest {

    private val asked = CopyOnWriteArrayList<String>()
    // The API host the start's endpoint was built with (the default host, 127.0.0.1:8080); the search answers two videos.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI
            val body = (if (exchange.requestURI.path.startsWith("/api/search/video")) {
                (1..2).joinToString(",", "{\"has_next\":false,\"results\":[", "]}") {
                    "{\"id\":\"v$it\",\"title\":\"Kitten $it\",\"video_url\":\"http://127.0.0.1:8080/video/v$it/\"}"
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
    fun searchResultsFeedShowsTheHostsVideos() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java))
            .setup().get()
        ShadowLooper.idleMainLooper()

        // A feed's hashtag asks the root presenter to search; the search adds its results page when the host answers.
        activity.presenter.openSearchWithQuery("kittens")
        val looper = shadowOf(Looper.getMainLooper())
        // The main thread runs a task at a time (the search answers, then the suggestions come and the state renders again).
        repeat(600) { looper.runOneTask(); Thread.sleep(10) }

        val results = activity.supportFragmentManager.fragments.flatMap(::allOf).filterIsInstance<CoreFeedFragment>().single()
        assertTrue(results.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // The page's presenter shows the two videos the host answered with.
        assertEquals(listOf("Kitten 1", "Kitten 2"), titles(results))
        // Its list, laid out, holds a row for each of the loader's items, the ad slot and the two videos; the videos'
        // style (the showcase VideoFeedMini) makes the phone video cell, whose presenter shows the video's title.
        val list = results.requireView().findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler)
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.childCount)
        val drawn = (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<android.widget.TextView>(ru.renritec.app.R.id.cvfTitle)?.text?.toString()
        }
        assertEquals(listOf("Kitten 1", "Kitten 2"), drawn)
    }

    private fun titles(feed: CoreFeedFragment): List<String?> =
        feed.presenter.tabLoader?.items.orEmpty().filterIsInstance<DefaultFeedItem>().map { it.resource.title }

    private fun allOf(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::allOf)
}
