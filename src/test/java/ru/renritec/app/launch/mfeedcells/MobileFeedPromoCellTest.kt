package ru.renritec.app.launch.mfeedcells

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.rutubecore.ui.adapter.feed.promo.PromoCellHolder
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** The main showcase's promo feed, from the host, draws its promo item as a promo cell, and a tap opens the promo's link. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mfeedcells"])
class MobileFeedPromoCellTest {

    private val page = "https://example.com/spring-sale/"
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val host = "http://127.0.0.1:${address.port}/"
            // The main showcase has one tab whose resource is a promo feed with no style; that feed holds one promo.
            val body = when {
                path == "/api/feeds/promo/9/" ->
                    """{"has_next":false,"page":1,"results":[{"id":"p1","title":"Spring sale","description":"Films at half price","url":"$page"}]}"""
                "/feeds/" in path && "subscription" !in path ->
                    """{"tabs":[{"id":1,"name":"Main","resources":[{"id":9,"url":"${host}api/feeds/promo/9/","inline_widget":false}]}]}"""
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

    private fun View.composedTexts(): List<String> = when (this) {
        is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.texts()
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composedTexts() }
        else -> emptyList()
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun promoCellShowsThePromoAndItsTapOpensTheLink() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run { unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule)) }
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        fun main() = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment?
        fun feed() = main()?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        // The feed's list, laid out, draws the promo's cell (its composition shows the title and description).
        fun cell(): View? {
            val list = feed()?.view?.findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler) ?: return null
            val exactly = View.MeasureSpec.EXACTLY
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Spring sale" in it.composedTexts() }
        }
        repeat(200) { if (cell() == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }

        val cell = cell()!!
        val list = feed()!!.requireView().findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler)
        assertTrue(list.getChildViewHolder(cell) is PromoCellHolder)
        assertTrue(cell.composedTexts().toString(), "Films at half price" in cell.composedTexts())

        // The cell, tapped, goes through its presenter and the feed to the root, which opens the promo's link.
        assertTrue(cell.performClick())
        // The tap reaches the root through the feed's flows: wait for the started activity.
        var opened: Intent? = null
        repeat(100) { if (opened == null) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); opened = shadowOf(activity).nextStartedActivity ?: null.also { Thread.sleep(25) } } }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals(Uri.parse(page), opened?.data)
    }
}
