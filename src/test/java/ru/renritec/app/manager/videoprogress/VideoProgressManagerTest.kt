/*
 * Builds the real network executor, auth manager, local progress store and progress manager over a
 * local ApiServer, then signs the user in by setting the auth manager's user. The test then pumps
 * the main looper until the listener reports a non-null value. The server data has one position at
 * 30 in a 120-second video, so the expected share is 30 / 120 = 0.25.
 */
package ru.renritec.app.manager.videoprogress

import android.os.Looper
import apiserver.ApiServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.app.manager.auth.TvAuthManager
import ru.renritec.app.manager.auth.TvUserStore
import ru.renritec.app.model.AuthorizedUser
import ru.renritec.multiplatform.shared.video.progressmanager.local.LocalVideoProgressDataSource
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse

/**
 * The TV watch progress: when a user signs in, their history comes from the API server stand-in, each video with its
 * duration from the video's description, is stored locally, and a listener of a video gets the share watched.
 */
@RunWith(RobolectricTestRunner::class)
class VideoProgressManagerTest {

    /**
     * Started in the constructor, so each test instance gets its own running server, which
     * tearDown stops.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret",
                "positions":[{"video_id":"v1","pos":"30","ts":"30"}]}],
               "videos":[{"id":"v1","title":"One","duration":"120"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun signInSyncsTheHistoryAndTheListenerGetsTheShareWatched() {
        val context = RuntimeEnvironment.getApplication()
        val executor = RtNetworkExecutor(
            context = context,
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        )
        // A synchronous login against the server's user gives a real token for the signed-in user
        // below; !! fails the test if no token comes back.
        val token = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token!!
        val authManager = TvAuthManager(executor, TvUserStore(context))
        val localSource = LocalVideoProgressDataSource(DatabaseDriverFactory(context))
        val manager = VideoProgressManager(authManager, executor, localSource)
        val shares = CopyOnWriteArrayList<Float?>()
        // Registered before sign-in so the listener sees the synced result; a copy-on-write list
        // lets the polling loop read it while it is written.
        manager.addListener("v1") { shares += it }

        // Id 7 matches the server's user, whose positions the sync should fetch.
        authManager.authorizedUser = AuthorizedUser(7, token, null)
        val deadline = System.currentTimeMillis() + 20_000
        // Waits at most 20 s: idling runs work posted to the main looper, the sleep gives
        // background work time, and an empty list or a null last value keeps the loop going.
        while (shares.lastOrNull() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(0.25f, shares.last())
        assertEquals(120L, localSource.getProgress("v1")?.durationSec)
    }
}
