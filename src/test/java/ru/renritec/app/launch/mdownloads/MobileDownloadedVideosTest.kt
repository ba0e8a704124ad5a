/*
 * Seeds media3's download index with one completed download and starts the app under Robolectric
 * against a local server. The test opens the downloaded videos screen through a tabs screen's
 * presenter and finds the entry's title in the Compose semantics. It then opens the remove dialog
 * from the textless clickable and confirms the delete. Removal reaches the download service as a
 * started-service intent, which the test runs itself. Afterwards the manager's download list must
 * be empty, and both the title and the dialog must be gone.
 */
package ru.renritec.app.launch.mdownloads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.renritec.ComposeSemantics
import ru.renritec.app.RtApp
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.tabs.TabsFragment
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosFragment
import ru.renritec.main.feature.downloadedvideos.dialog.RemoveDialog
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.player.offline.core.PlayerDownloadManager
import ru.renritec.player.offline.impls.service.ExoPlayerDownloadService
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment
import ru.renritec.showcase.data.model.resource.RtResourceResult

/** The phone's downloaded videos, opened from a tabs screen's offline stub once the root and its main screen are up. */
@RunWith(RobolectricTestRunner::class)
// The app's start runs once a sandbox; the extra instrumented package gives this class a sandbox of its own.
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.mdownloads"])
class MobileDownloadedVideosTest {

    /**
     * Every request, whatever its path or method, gets status 200 with an empty JSON object.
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
     * Returns the first Compose root found depth first in the view tree, or null when there is
     * none, in which case nodes fails on the non-null assertion.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g ->
        (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) }
    }

    /**
     * Lists the node and then each child's subtree, depth first.
     */
    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun nodes(view: View) = flatten(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)

    /**
     * Runs up to 100 rounds of main-looper idling with 50 ms sleeps, about five seconds, and
     * returns without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) { if (!done()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
    }

    @Test
    fun aSavedVideoIsListedWithItsTitleAndTheRemoveDialogRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        GlobalContext.get().run {
            // Rebuilds the network definitions so they use the local server's address, stored just
            // before.
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        // A finished download in the download index, its title kept as the request's data (as the app's manager reads it).
        val request = DownloadRequest.Builder("a1", Uri.parse("http://127.0.0.1:${server.address.port}/a1.m3u8"))
            .setData("Rain".toByteArray()).build()
        // Full progress and 1000 downloaded bytes match the completed state and the content length
        // of 1000 given below.
        val progress = DownloadProgress().apply { bytesDownloaded = 1000; percentDownloaded = 100f }
        // use closes the database provider once the entry is written, before the app starts and
        // reads the index.
        StandaloneDatabaseProvider(app).use { database ->
            DefaultDownloadIndex(database).putDownload(
                Download(request, Download.STATE_COMPLETED, 1L, 1L, 1000L, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE, progress),
            )
        }
        // setup runs the activity through resume, so the main fragment can be looked up next.
        val activity = Robolectric.buildActivity(RootActivity::class.java, Intent(app, RootActivity::class.java)).setup().get()
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") as CoreMainFragment
        val loaded = main.presenter.isTabsSuccessfullyLoaded
        // The tabs screen is opened only after the main screen reports its tabs loaded.
        idleUntil { loaded.value }

        // A tabs screen's offline stub: its button asks the screen's presenter for the downloads, which go through their router.
        val url = "http://127.0.0.1:${server.address.port}/api/feeds/cardgroup/12/"
        // The tabs screen is opened for a card group URL on the local server, whose feed request
        // gets an empty object.
        activity.openTabsFragment(url, DefaultFeedItem(RtResourceResult(url = url), null, CellStyle.UNDEFINED), null, false)
        ShadowLooper.idleMainLooper()
        // single requires exactly one TabsFragment once the transaction has run.
        activity.supportFragmentManager.fragments.filterIsInstance<TabsFragment>().single().presenter.openDownloadedVideosScreen()
        ShadowLooper.idleMainLooper()
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<DownloadedVideosFragment>().single()
        // The screen must be resumed, not merely added.
        assertTrue(screen.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        // Being a lambda, texts reads the current semantics tree afresh at each call.
        val texts = { nodes(screen.requireView()).flatMap(ComposeSemantics::texts) }
        // The title shows once the screen has read the seeded entry, so it is polled.
        idleUntil { "Rain" in texts() }
        assertTrue(texts().toString(), "Rain" in texts())

        // The item's "more" button (the clickable without text) opens the remove dialog for that video.
        nodes(screen.requireView()).last { SemanticsActions.OnClick in it.config && flatten(it).all { n -> ComposeSemantics.texts(n).isEmpty() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idling lets the dialog fragment be added and composed.
        ShadowLooper.idleMainLooper()
        // The dialog is a child of the screen's fragment manager, so it is looked up there.
        val dialog = screen.childFragmentManager.fragments.filterIsInstance<RemoveDialog>().single()
        // The dialog window's decor view holds its own Compose root, apart from the screen's.
        val dialogView = dialog.requireDialog().window!!.decorView
        assertTrue("Rain" in nodes(dialogView).flatMap(ComposeSemantics::texts))
        val delete = app.getString(ru.renritec.main.R.string.delete_button_text)
        // Clicks the last clickable whose subtree shows the delete label, which is the innermost
        // such node in depth-first order.
        nodes(dialogView).last { SemanticsActions.OnClick in it.config && flatten(it).any { n -> delete in ComposeSemantics.texts(n) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()

        // The manager asked the download service to remove it; the host runs the service with that intent.
        val intent = shadowOf(app).nextStartedService
        // nextStartedService returns the first service start not yet read, and it must target the
        // download service.
        assertEquals(ExoPlayerDownloadService::class.java.name, intent.component!!.className)
        // Robolectric does not run started services by itself, so the test builds the service with
        // that intent and calls onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(ExoPlayerDownloadService::class.java, intent).create().startCommand(0, 1)
        val downloads = GlobalContext.get().get<PlayerDownloadManager>().downloadContentList
        // Both must hold: the manager's content list is empty and the title has left the screen.
        idleUntil { downloads.value.isEmpty() && "Rain" !in texts() }
        assertEquals(emptyList<Any>(), downloads.value)
        assertFalse("Rain" in texts())
        // The dialog must have closed after the delete.
        assertTrue(screen.childFragmentManager.fragments.none { it is RemoveDialog })
        // Destroyed here rather than in tearDown, so this is skipped when an assertion above
        // fails.
        service.destroy()
    }
}
