/*
 * Seeds the media download index with two finished downloads, one tied to a playlist through its
 * id and one saved on its own. It then opens the playlist page through the router and checks that
 * only the playlist's title is shown. The local server answers every path with an empty JSON
 * object, so the page's list comes from the index. The test waits for the main screen's tabs
 * before routing, then reads texts from the page's compose root through its semantics tree,
 * polling until the playlist's title appears.
 */
package ru.renritec.app.launch.downloads2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.Lifecycle
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadProgress
import androidx.media3.exoplayer.offline.DownloadRequest
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertFalse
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
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.main.feature.downloadedvideos.playlist.DownloadedPlaylistFragment
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.offline.core.DownloadWrapper
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

/** A downloaded playlist's page, opened through the downloads router once the root and its main screen are up. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.downloads2"])
class DownloadedPlaylistPageTest {

    /**
     * Every request gets the same empty JSON object, whatever its path.
     */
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

    /**
     * Depth-first search of the view tree for the first compose root. It returns null when the
     * view is neither a root nor a group that holds one.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Lists the node, then each child's subtree in order.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun idleUntil(done: () -> Boolean) {
        // At most 300 rounds that run the tasks due now, each followed by a 50 ms real sleep;
        // nothing fails here if done stays false.
        repeat(300) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
    }

    /** A finished download in the download index, its title kept as the request's data (as the app's manager reads it). */
    private fun download(id: String, title: String) = Download(
        DownloadRequest.Builder(id, Uri.parse("http://127.0.0.1:${server.address.port}/$title.m3u8")).setData(title.toByteArray()).build(),
        Download.STATE_COMPLETED, 1L, 1L, 1000L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE,
        DownloadProgress().apply { bytesDownloaded = 1000; percentDownloaded = 100f },
    )

    @Test
    fun thePlaylistPageListsThePlaylistsDownloadsOnly() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            // Reloading the module after the host preference is written makes its clients use the
            // local server.
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        // A video of playlist "p1" (its download id is the marshalled video and playlist ids) and one saved on its own.
        StandaloneDatabaseProvider(app).use { database ->
            DefaultDownloadIndex(database).run {
                // The id is the wrapper's bytes for video v1 and playlist p1, turned into a string
                // with the default charset; this is the entry that must match playlist p1.
                putDownload(download(String(DownloadWrapper("v1", "p1").toByteArray()), "Rain"))
                // A plain id with no playlist, so its title must not appear on the page.
                putDownload(download("v2", "Snow"))
            }
        }
        // The database provider was closed by use before this point, so the index is fully written
        // before the app starts reading downloads.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        // The cast fails if the fragment under that tag is not the main fragment.
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        val loaded = main.presenter.isTabsSuccessfullyLoaded
        // Routing waits until the main screen reports its tabs as loaded.
        idleUntil { loaded.value }

        // p1 matches the playlist id in the first download's wrapper; the first argument is passed
        // as it stands.
        GlobalContext.get().get<DownloadedVideosRouter>().toDownloadedPlaylistScreen("g1", "p1")
        ShadowLooper.idleMainLooper()
        // single() fails if no playlist page, or more than one, was added.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<DownloadedPlaylistFragment>().single()
        assertTrue(page.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // The lambda is recomputed on each call, so each poll reads the current semantics; the !!
        // fails if the page's view holds no compose root.
        val texts = { flatten(root(page.requireView())!!.semanticsOwner.unmergedRootSemanticsNode).flatMap(ComposeSemantics::texts) }
        idleUntil { "Rain" in texts() }
        // The message lists every text found, so a failing run shows what the page held.
        assertTrue(texts().toString(), "Rain" in texts())
        assertFalse(texts().toString(), "Snow" in texts())
    }
}
