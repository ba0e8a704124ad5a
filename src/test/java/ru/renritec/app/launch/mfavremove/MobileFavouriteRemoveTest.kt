/*
 * Drives a signed-in phone app in Robolectric against a local HTTP server that serves a
 * watch-later playlist of two videos and forgets a video once it receives a DELETE for it. The
 * test points the host preference at the server, reloads the network client module, signs a user
 * in, and opens the watch-later URL as a tab, which shows a playlist screen whose videos page is a
 * feed. It lays the feed's recycler out by hand to reach the second cell, opens that cell's menu
 * and touches the removal row in the bottom sheet. It then checks that the server got the DELETE,
 * the feed holds only the first video and only its cell is left.
 */
package ru.renritec.app.launch.mfavremove

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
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
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.playlist.PlaylistFragment
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.auth.AuthorizedUser
import ru.renritec.rutubecore.manager.auth.OAuthAuthorizationManager
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** On a signed-in phone's watch-later tab, a cell's menu "Remove from watch later" asks the host to remove it, and the cell leaves the list. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mfavremove"])
class MobileFavouriteRemoveTest {

    /**
     * Filled on the server's thread; each entry is the method and the path without its query.
     */
    private val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Shared between the handler, which adds ids on DELETE, and the later list answers that leave
     * them out.
     */
    private val removed = Collections.synchronizedSet(mutableSetOf<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            asked += exchange.requestMethod + " " + path
            // The trailing slash lets the video URLs below be built by plain concatenation.
            val host = "http://127.0.0.1:${address.port}/"
            // The user's watch-later ids and the tab's videos, less those the user removed.
            val left = listOf("c1", "c2").filter { it !in removed }
            val body = when {
                exchange.requestMethod == "DELETE" && path.startsWith("/api/playlist/future/video/") -> {
                    // The id is the path's last segment: "/api/playlist/future/video/c2/" loses
                    // its prefix and its trailing slash and becomes "c2".
                    removed += path.removePrefix("/api/playlist/future/video/").trimEnd('/'); "{}"
                }
                // The watch-later playlist's header.
                path == "/api/playlist/custom/future/" -> """{"id":1,"user_id":7,"title":"Watch later","description":"","videos_count":${left.size},"last_modified_ts":"","thumbnail_url":"","author_sort_order":""}"""
                // Lists only the ids: with nothing removed the body is
                // {"has_next":false,"results":["c1","c2"]}.
                path == "/api/playlist/future/list/" -> left.joinToString(",", "{\"has_next\":false,\"results\":[", "]}") { "\"$it\"" }
                // Lists the videos themselves, titled by the id with its first character dropped,
                // so "c2" becomes "Kitten 2", each with a video URL on this server.
                path == "/api/playlist/future/" -> left.joinToString(",", "{\"has_next\":false,\"page\":1,\"results\":[", "]}") {
                    "{\"id\":\"$it\",\"title\":\"Kitten ${it.drop(1)}\",\"video_url\":\"${host}video/$it/\"}"
                }
                else -> "{}"
            }.toByteArray()
            // Every answer, the fallback "{}" included, is sent as JSON with status 200.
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
    fun removeFromWatchLaterAsksTheHostAndDropsTheCell() {
        val app = RuntimeEnvironment.getApplication()
        val host = "http://127.0.0.1:${server.address.port}/"
        // commit writes the host at once, before the module reload below.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", host).commit()
        val koin = GlobalContext.get()
        // Unloading drops the instances Koin built from the module, so reloading it builds them
        // again after the host preference is set.
        koin.unloadModules(listOf(networkClientModule)); koin.loadModules(listOf(networkClientModule))
        (koin.get<AuthorizationManager>() as OAuthAuthorizationManager).setAuthorizedUser(
            AuthorizedUser(userId = 7L, token = "t0k", email = "u@example.org", userName = "Ivan Petrov", linkedPhone = null)
        )
        // The user is set before the activity starts, so the screens it opens already find a
        // signed-in user.
        val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
        val url = host + "api/playlist/future/"
        // The tab is opened with a feed item whose resource URL is the watch-later list on this
        // server.
        activity.openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED), null, false)
        // A watch-later link opens the playlist screen, whose videos page is a feed.
        fun feed() = activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<PlaylistFragment>()?.firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<CoreFeedFragment>()?.firstOrNull()
        // An empty list while the feed or its loader is not yet there, so the waits below can call
        // it at any time.
        fun videos() = feed()?.presenter?.tabLoader?.items.orEmpty().filterIsInstance<DefaultFeedItem>()
        // The user's favourites manager has read the watch-later ids from the host.
        val favourites = koin.get<FavouritesManager>()
        // The test waits both for two loaded videos and for the favourites manager to know "c2",
        // so the menu below is built for a video it knows.
        idleUntil { videos().size >= 2 && favourites.isVideoFavourite("c2") }

        // The second video's cell, laid out, opens its menu through its own "more" button.
        val list = feed()!!.requireView().findViewById<RecyclerView>(ru.renritec.rutubecore.R.id.ffRecycler)
        fun cells(): List<View> {
            val exactly = View.MeasureSpec.EXACTLY
            // The recycler is measured and laid out into a fixed 1080 by 4000 px box on each call,
            // so its children reflect the current items each time they are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(4000, exactly))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Null for a child without the title view, so such children drop out of the title lists.
        fun title(cell: View) = cell.findViewById<TextView>(ru.renritec.app.R.id.cvfTitle)?.text?.toString()
        idleUntil { cells().any { title(it) == "Kitten 2" } }
        // single throws if no cell, or more than one, has that title.
        val cell = cells().single { title(it) == "Kitten 2" }
        // performClick returns true only when the button had a click listener.
        assertTrue(cell.findViewById<View>(ru.renritec.app.R.id.cvfMore).performClick())
        val row = "Remove from watch later"
        // Waits until the sheet is resumed and its composed content holds the row's text.
        idleUntil { sheetView(activity)?.let { row in it.texts() } == true }
        // The sheet's rows take pointer input, so the row's text is touched.
        val sheet = sheetView(activity)!!
        // texts() includes the children's texts, so ancestors of the row also match; the last
        // match in depth-first order is the innermost node, and its window bounds give the touch
        // point.
        val center = sheet.nodes().last { row in it.texts() }.boundsInWindow.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { touch ->
            sheet.dispatchTouchEvent(MotionEvent.obtain(0L, SystemClock.uptimeMillis(), touch, center.x, center.y, 0))
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        // All three must hold: the host got the DELETE, the loader has one video, and the laid-out
        // cells show only the first title.
        idleUntil { "DELETE /api/playlist/future/video/c2/" in asked && videos().size == 1 && cells().mapNotNull(::title) == listOf("Kitten 1") }

        // The host got the removal, the tab reloaded, and only the first video's cell is left.
        assertTrue(asked.toString(), "DELETE /api/playlist/future/video/c2/" in asked)
        // The loader's items carry the id the server sent for each video.
        assertEquals(listOf("c1"), videos().map { it.resource.id })
        assertEquals(listOf("Kitten 1"), cells().mapNotNull(::title))
    }

    /**
     * The sheet counts only while it is resumed, and what is searched is its dialog window's decor
     * view.
     */
    private fun sheetView(activity: RootActivity): View? =
        (activity.supportFragmentManager.findFragmentByTag("SubmenuBottomSheetDialog") as? DialogFragment)?.takeIf { it.isResumed }?.dialog?.window?.decorView

    /**
     * Collects every semantics node, depth first and each node before its children, from each
     * Compose root under this view; other view groups are searched through their children, and any
     * other view adds nothing.
     */
    private fun View.nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return (this as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::all)
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).nodes() } }.orEmpty()
    }

    private fun View.texts(): List<String> = nodes().flatMap { it.texts() }

    /**
     * A node's own text values, then its children's, so every ancestor of a text also holds it.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    /**
     * Up to 200 rounds of 50 ms of looper time and a 25 ms sleep; once the condition holds the
     * rest do nothing, and an unmet condition fails only at the next step.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(200) { if (!condition()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(25) } }
    }
}
