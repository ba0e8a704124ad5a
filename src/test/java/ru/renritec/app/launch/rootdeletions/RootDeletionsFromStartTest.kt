/*
 * Exercises WatchHistoryManager and LikedVideosManager as Koin builds them, against a local server
 * that records each method and path and drops any request whose path contains "broken". History
 * states arrive through the refresh flow, collected on the main dispatcher; liked-video states
 * arrive through a listener. After each deletion the test advances the looper until one more state
 * has arrived, so each state is matched to its call by position.
 */
package ru.renritec.app.launch.rootdeletions

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.renritec.app.RtApp
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.model.WatchHistoryVideosType

/** The root screen's history and liked-videos deletions, as the app's start binds them, against a local host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RtApp::class, instrumentedPackages = ["ru.renritec.app.launch.rootdeletions"])
class RootDeletionsFromStartTest {

    private val asked = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestMethod + " " + exchange.requestURI.path
            // A "broken" video's request is dropped without an answer.
            if ("broken" in exchange.requestURI.path) return@createContext exchange.close()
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
     * Runs up to 200 rounds of idling the main looper and sleeping 50 ms, about 10 seconds. It
     * returns without failing, so a shortfall shows up at the indexed reads that follow.
     */
    private fun <T> awaitSize(list: List<T>, size: Int) =
        repeat(200) { if (list.size < size) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

    @Test
    fun historyAndLikedVideosDeletions() {
        RuntimeEnvironment.getApplication().getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = GlobalContext.get().apply {
            unloadModules(listOf(networkClientModule)); loadModules(listOf(networkClientModule))
        }
        // Work on Main.immediate runs on the Robolectric main looper, which is why awaitSize idles
        // that looper.
        val scope = CoroutineScope(Dispatchers.Main.immediate)

        // The whole history is cleared at the host; a part of it has no request, so that is reported as an error.
        val history = koin.get<WatchHistoryManager>()
        val historyStates = CopyOnWriteArrayList<WatchHistoryManager.State>()
        // The collector starts before the deletions so it sees the states they produce. The scope
        // is never cancelled within the test.
        history.getRefreshVideoHistoryFlow().onEach { historyStates += it }.launchIn(scope)
        history.deleteWatchHistory(WatchHistoryVideosType.ALL)
        awaitSize(historyStates, 1)
        // The assertions below expect this SHORTS deletion to end in an Error.
        history.deleteWatchHistory(WatchHistoryVideosType.SHORTS)
        awaitSize(historyStates, 2)
        assertEquals(WatchHistoryManager.State.SuccessHistoryDeletion, historyStates[0])
        assertTrue(historyStates[1] is WatchHistoryManager.State.Error)
        // asked holds exactly this one entry, so the SHORTS deletion made no request at all.
        assertEquals(listOf("DELETE /api/video/history"), asked.toList())

        // A liked video is removed by deleting the user's reaction; a dropped request comes back as an error.
        val liked = koin.get<LikedVideosManager>()
        val likedStates = CopyOnWriteArrayList<LikedVideosManager.State>()
        // The listener is added before any deletion so both states reach it.
        liked.addListener(object : ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosDeletionListener {
            override fun updateState(state: LikedVideosManager.State) { likedStates += state }
        })
        liked.deleteLikedVideoById("abc")
        awaitSize(likedStates, 1)
        // This path contains "broken", so the server drops the request without answering.
        liked.deleteLikedVideoById("broken")
        awaitSize(likedStates, 2)
        assertEquals(LikedVideosManager.State.SuccessLikedVideoDeletion, likedStates[0])
        assertTrue(likedStates.toString(), likedStates[1] is LikedVideosManager.State.Error)
        // Only the "abc" request is checked by content. The "broken" request is also recorded,
        // before it is dropped.
        assertTrue(asked.toString(), "DELETE /api/v2/reactions/videos/abc" in asked)
    }
}
