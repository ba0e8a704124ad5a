/*
 * Runs the watch-later playlist's paginator against a local API server seeded with 25 videos. The
 * user's list holds them from v25 down to v1, and v13 is marked unavailable. The playlist helper
 * wires a Ktor client, a Ktorfit data source, the repository, resources, a host provider that
 * points everything at the server, and a logged-out authorization manager. The request executor
 * adds the Authorization header only when a token is given. The first test signs in through
 * RtNetworkExecutor and loads all pages; the second sends no token and checks how the failure is
 * kept in the paginator state.
 */
package ru.renritec.multiplatform.shared.video.playlist.domain.impls.feature

import apiserver.ApiServer
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.paging.PaginationException
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository
import ru.renritec.multiplatform.shared.video.playlist.data.source.createPlaylistDataSource
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse

/**
 * The watch-later playlist's paginator loads every page of the user's list from the API server stand-in, leaving out
 * a video that has become unavailable.
 */
@RunWith(RobolectricTestRunner::class)
class FutureRenritecPlaylistTest {

    // v13 has become unavailable since it was added to the list
    private val videos = (1..25).joinToString(",") {
        """{"id":"v$it","title":"Video $it","duration":"61"${if (it == 13) ""","unavailable":true""" else ""}}"""
    }
    /**
     * The list goes from v25 down to v1, so the expected order is newest first. With v13 left out,
     * 24 items are expected.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret",
                          "future":[${(25 downTo 1).joinToString(",") { "\"v$it\"" }}]}],
               "videos":[$videos]}"""
        ).jsonObject
    ).start()

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Resolves each resource through its Android resource id on the Robolectric application.
     * Plurals get no format arguments.
     */
    private val resources = object : ResourcesProvider {
        override fun getString(stringRes: StringResource) = context.getString(stringRes.resourceId)
        override fun getString(stringRes: StringResource, vararg formatArgs: Any) =
            context.getString(stringRes.resourceId, *formatArgs)
        override fun getQuantityString(pluralRes: PluralsResource, quantity: Int) =
            context.resources.getQuantityString(pluralRes.resourceId, quantity)
    }

    /**
     * Every host points at the local server, and the API path is the base URL plus "api/".
     */
    private val host = object : RenritecHostProvider {
        override val renritecHost = server.baseUrl
        override val renritecGoyaHost = server.baseUrl
        override val experimentsHost = server.baseUrl
        override val uploadHost = server.baseUrl
        override val hostWithApiPath = "${server.baseUrl}api/"
        @Deprecated("legacy")
        override fun toLegacyHostUrl(renritecHost: String) = renritecHost
    }

    /**
     * Reports a logged-out user. The requests are accepted or refused only by the Authorization
     * header the executor adds.
     */
    private val nobody = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.LoggedOut)
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(null)
        override fun isLoggedIn(logRuPass: Boolean) = false
        override suspend fun isLoggedInSuspend() = false
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Builds a fresh client for each playlist. expectSuccess makes any non-2xx reply throw, and
     * keys that the models don't declare are skipped while parsing.
     */
    private fun playlist(token: String?): FutureRenritecPlaylist {
        val client = HttpClient(OkHttp) {
            expectSuccess = true
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        }
        val executor = object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request {
                block()
                // The header is added after the generated request block, in the form "Token
                // <value>". A null token sends no header at all.
                token?.let { header(HttpHeaders.Authorization, "Token $it") }
            }
        }
        // Ktorfit shares the same client, so its calls get the same plugins.
        val ktorfit = Ktorfit.Builder().baseUrl(server.baseUrl).httpClient(client).build()
        return FutureRenritecPlaylist(PlaylistRepository(ktorfit.createPlaylistDataSource(executor), resources), resources, host, nobody)
    }

    @Test
    fun paginatorLoadsAllPagesOfTheUsersListWithoutUnavailableVideos() = runBlocking {
        // This executor is used only to sign in and get the token.
        val executor = RtNetworkExecutor(
            context = context,
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        )
        val token = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token
        val paginator = playlist(token).createPaginator(FutureRenritecPlaylistId)

        // A single loadNext call returns all 24 videos, though the state records them as two
        // pages.
        val loaded = paginator.loadNext().getOrThrow()

        assertEquals((25 downTo 1).filter { it != 13 }.map { "v$it" }, loaded.map { it.videoId })
        assertEquals(2, paginator.state.pages.size)
        // The first item is v25, the top of the server's list.
        assertEquals("Video 25", paginator.state.items.first().videoTitle)
        // After the last page there is nothing more to load.
        assertFalse(paginator.hasNext())
    }

    @Test
    fun failedFirstPageIsKeptInTheStateAndReported() = runBlocking {
        // Without a token the server refuses the request. expectSuccess turns that into an
        // exception, which loadNext reports as a failed Result.
        val paginator = playlist(token = null).createPaginator(FutureRenritecPlaylistId)

        assertTrue(paginator.loadNext().isFailure)
        // The error is kept for the first page and the paginator stays uninitialised. It still
        // reports more to load, so calling loadNext again retries the first page.
        assertTrue(paginator.state.errorOnLoadFirstPage != null)
        assertFalse(paginator.state.isInited)
        assertTrue(paginator.hasNext())
    }
}
