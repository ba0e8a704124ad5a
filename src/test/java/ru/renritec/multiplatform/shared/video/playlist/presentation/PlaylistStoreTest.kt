/*
 * Builds the playlist store through its factory, with a client that sends a token in every request
 * and with the host setting, Ktorfit and resources from the app's start graph in Koin. The API
 * server is seeded with a three-video watch-later list. The test sets the host preference, starts
 * Koin, signs in to get a token, creates the store and starts the playlist with v1 as the started
 * video. It then waits for the first state with videos and checks the order, the selection, the
 * duration format and the abbreviated views.
 */
package ru.renritec.multiplatform.shared.video.playlist.presentation

import android.content.Context
import apiserver.ApiServer
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.video.playlist.PlaylistStoreFactory
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.feature.FutureRenritecPlaylistId
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientConfig
import ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientImpl
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import unnamed.appStartModule

/**
 * The playlist store, built by its factory over the app's start graph (host setting, Ktorfit, resources) as the
 * player module builds it, opens the signed-in user's watch-later list from the API server stand-in; each row shows its
 * duration as the player's timer does (hours only for an hour-long video) and its views abbreviated.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistStoreTest {

    /**
     * The list order is v3, v1, v2. Only v1 has a view count (1234) and a duration over an hour
     * (3727 seconds).
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret","future":["v3","v1","v2"]}],
               "videos":[{"id":"v1","title":"Video 1","duration":"3727","hits":"1234"},{"id":"v2","title":"Video 2","duration":"62"},
                         {"id":"v3","title":"Video 3","duration":"63"}]}"""
        ).jsonObject
    ).start()

    /**
     * isLoggedIn and isLoggedInSuspend answer true, while the two flows stay on LoggedOut and
     * null.
     */
    private val ann = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.LoggedOut)
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = true
        override suspend fun isLoggedInSuspend() = true
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun watchLaterListOpensInTheStoreWithTheStartedVideoSelected() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The host preference is written before Koin starts, so the graph is built against the
        // local server.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE)
            .edit().putString("renritec_host", server.baseUrl).commit()
        val koin = startKoin { androidContext(context); modules(appStartModule) }.koin
        // Signs in through the API with the seeded login and password to get a token.
        val token = RtNetworkExecutor(
            context = context,
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        ).execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token
        val client = NetworkClientImpl(
            NetworkClientConfig().apply {
                // DefaultRequest adds the Authorization header to every request this client sends.
                install(DefaultRequest) { headers.append(HttpHeaders.Authorization, "Token $token") }
            },
            Dispatchers.IO,
        )
        // The two graph arguments are resolved by their parameter types.
        val store = PlaylistStoreFactory(client, koin.get(), ann, koin.get()).create()

        store.startInitializingPlaylistProcess(FutureRenritecPlaylistId, authorId = null, startedVideo = "v1")
        // Waits up to 10 seconds for the first state with videos. If none comes, withTimeout
        // throws and the test fails.
        val state = withTimeout(10_000) { store.state.first { it.videos.isNotEmpty() } }

        assertEquals(listOf("v3", "v1", "v2"), state.videos.map { it.videoId })
        assertEquals("playlist_feature_title", state.selection.title)
        assertEquals("Video 1", state.selection.videoTitle)
        // v1 is second in the list, so its 1-based number is 2.
        assertEquals(2, state.selection.selectedVideoNumber)
        // Without hours the format is mm:ss with both parts padded, so 63 seconds gives "01:03"
        // and 62 gives "01:02". 3727 seconds is 1 hour, 2 minutes and 7 seconds, giving "1:02:07"
        // with the hours unpadded.
        assertEquals(listOf("01:03", "1:02:07", "01:02"), state.videos.map { it.videoDuration })
        // 1234 views are shortened to thousands with one decimal and a comma, as the expected
        // string shows.
        assertEquals("1,2 тыс.", state.videos[1].videoAdditionalInfo)
    }
}
