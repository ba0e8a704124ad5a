/*
 * Checks CommentsRepositoryImpl against a local ApiServer, with its Ktor client built by hand. The
 * repository helper takes an optional token and adds a Bearer header to every request only when
 * one is given. One test logs in for a token through the app's network executor, posts a comment
 * and reads the list again. The other posts with no token and checks that the server kept nothing.
 */
package ru.renritec.multiplatform.shared.video.comments.data

import apiserver.ApiServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse

/** Comments through the app's repository against the API server stand-in: a posted comment is read back. */
@RunWith(RobolectricTestRunner::class)
class CommentsRepositoryImplTest {

    /**
     * Fresh for each test instance, with one user "7", video "v1" and one comment "First".
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}],
               "videos":[{"id":"v1","title":"Forest walk"}],
               "comments":[{"id":"c1","video_id":"v1","user_id":"7","text":"First","created_ts":"2026-03-02T09:00:00Z"}]}"""
        ).jsonObject
    ).start()

    @After
    fun stopServer() = server.stop()

    /**
     * A null token leaves out the Authorization header, so requests go without credentials.
     */
    private fun repository(token: String?): CommentsRepository {
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        val executor = object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request {
                block()
                // Added after block(), so it applies to every request the API makes.
                token?.let { header(HttpHeaders.Authorization, "Bearer $it") }
            }
        }
        val ktorfit = ktorfit { baseUrl(server.baseUrl) }
        return CommentsRepositoryImpl(_CommentsApiImpl().also { api ->
            ktorfit.create(api) { SimpleKtorfitClient(ktorfit = it, requestExecutor = executor) }
        })
    }

    @Test
    fun postedCommentShowsUpWhenCommentsAreReadAgain() = runBlocking {
        // Points at the bare host with "api/" and plain HTTP, since Endpoint builds the URL from
        // these parts.
        val executor = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        )
        val token = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token
        val repository = repository(token)

        assertEquals(listOf("First"), repository.getComments("v1").getOrThrow().results.map { it.text })
        // getOrThrow turns a failed post into a test failure carrying its exception.
        val posted = repository.sendComment("v1", "Second").getOrThrow()
        // The reply names the token's user as the author.
        assertEquals("Ann", posted.user.name)

        val again = repository.getComments("v1").getOrThrow()
        // The count went from 1 to 2, and the new comment comes after the older one.
        assertEquals(2L, again.commentsCount)
        assertEquals(listOf("First", "Second"), again.results.map { it.text })
    }

    @Test
    fun postingWithoutATokenFailsAndStoresNothing() = runBlocking {
        val repository = repository(token = null)

        // Without a token the result is a failure rather than a thrown exception.
        assertTrue(repository.sendComment("v1", "Anonymous").isFailure)
        // A fresh read still counts only the seeded comment, so the failed post stored nothing.
        assertEquals(1L, repository.getComments("v1").getOrThrow().commentsCount)
    }
}
