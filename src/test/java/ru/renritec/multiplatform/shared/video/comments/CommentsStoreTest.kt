/*
 * Runs the full CommentsStore against a local ApiServer, built by hand around a repository on a
 * Ktor client that sends a real login token. Each test builds its own store through signedInStore,
 * loads the one seeded comment, and acts on it. It then refreshes to check that the server kept
 * the change. Each step dispatches an action and waits on the state flow for the state that marks
 * it done, with every wait bounded by 10 seconds. The authorization object always reports signed
 * in as user 7, and the events logger drops every call.
 */
package ru.renritec.multiplatform.shared.video.comments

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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolverImpl
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepositoryImpl
import ru.renritec.multiplatform.shared.video.comments.data._CommentsApiImpl
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizedUser
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsEventLogger
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse

/** The comments store (all its reducers and middlewares) against the API server: a sent or edited comment shows when the comments are read again. */
@RunWith(RobolectricTestRunner::class)
class CommentsStoreTest {

    /**
     * One user with id "7", video "v1" and a single comment "First"; JUnit builds a fresh
     * instance, and so a fresh server, per test.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}],
               "videos":[{"id":"v1","title":"Forest walk"}],
               "comments":[{"id":"c1","video_id":"v1","user_id":"7","text":"First","created_ts":"2026-03-02T09:00:00Z"}]}"""
        ).jsonObject
    ).start()

    private val ann = object : AuthorizationManager {
        override val authorizationState = MutableStateFlow<AuthorizationState>(AuthorizationState.Authorized(isSignUp = false, isContinuous = true))
        // The same id, 7, as the seeded user and as the authorId dispatched in the tests.
        override val authorizedUser = MutableStateFlow<AuthorizedUser?>(AuthorizedUser(7, "Ann", null, null, null))
        override fun isLoggedIn(logRuPass: Boolean) = true
        override suspend fun isLoggedInSuspend() = true
        override fun logout(postAction: (() -> Unit)?) = Unit
        override fun isOwnAccount(channelUrl: String) = false
        override fun updateSomeUserInfoCache(name: String?, avatarUrl: String?) = Unit
    }

    // The events logger has no implementation in the tree: its calls go nowhere here.
    private val logger = java.lang.reflect.Proxy.newProxyInstance(
        CommentsEventLogger::class.java.classLoader, arrayOf(CommentsEventLogger::class.java)
    ) { _, _, _ -> null } as CommentsEventLogger

    @After
    fun stopServer() = server.stop()

    /**
     * Logs in anew on each call and builds a repository whose requests all carry that token. It
     * then wraps the repository, together with the resources, authorization, error resolver and
     * logger, in a CommentsStore.
     */
    private fun signedInStore(): Store<CommentsScreenState, CommentsAction, CommentsEffect> {
        val token = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint(server.baseUrl.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP),
        ).execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("ann@test", "secret")).token
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        val executor = object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request {
                block()
                // Added after block(), so every generated request carries the token.
                header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val ktorfit = ktorfit { baseUrl(server.baseUrl) }
        val repository = CommentsRepositoryImpl(_CommentsApiImpl().also { api ->
            ktorfit.create(api) { SimpleKtorfitClient(ktorfit = it, requestExecutor = executor) }
        })
        val resources = ResourcesProvider(RuntimeEnvironment.getApplication())
        // The error resolver reads its messages from the same resources the store gets.
        return CommentsStore(repository, resources, ann, NetworkErrorMessageResolverImpl(resources), logger)
    }

    @Test
    fun typedCommentIsSentAndShowsWhenTheCommentsAreReadAgain() = runBlocking {
        val store = signedInStore()
        store.dispatch(CommentsAction.Initialize(videoId = "v1", authorId = 7, publicationTs = null))
        // Ready once loading has ended and the seeded comment is in the list.
        val loaded = withTimeout(10_000) { store.observeState().first { !it.isLoading && it.parentCommentsState.comments.isNotEmpty() } }
        assertEquals(listOf("First"), loaded.parentCommentsState.comments.map { it.text })

        // The leading and trailing spaces are kept on purpose: the state below holds "Second", so
        // they are trimmed before sending.
        store.dispatch(CommentsAction.InputComment("  Second "))
        // Waits until the typed text has reached the state and enabled sending before dispatching
        // SendComment.
        withTimeout(10_000) { store.observeState().first { it.inputState.isSendButtonEnabled } }
        store.dispatch(CommentsAction.SendComment)
        val sent = withTimeout(10_000) { store.observeState().first { it.parentCommentsState.comments.size == 2 && !it.isCommentSending } }
        // The store puts the new comment at the top, above the older one.
        assertEquals(listOf("Second", "First"), sent.parentCommentsState.comments.map { it.text })
        // The input is emptied after a successful send.
        assertEquals("", sent.inputState.text)

        // Reloads the list from the server, so what follows reflects what was stored.
        store.dispatch(CommentsAction.RefreshCommentsList(isNeedRunPendingAction = false))
        val refreshed = withTimeout(10_000) {
            // The server lists oldest first, the reverse of the order right after sending.
            store.observeState().first { !it.isLoading && it.parentCommentsState.comments.map { c -> c.text } == listOf("First", "Second") }
        }
        // A count of 2 shows the server stored exactly one new comment.
        assertEquals(2L, refreshed.parentCommentsState.commentsCount)
        // The new comment's author is the seeded user's name, resolved by the server from the
        // token.
        assertEquals("Ann", refreshed.parentCommentsState.comments.last().user.name)
    }

    @Test
    fun editedCommentShowsItsNewTextWhenTheCommentsAreReadAgain() = runBlocking {
        val store = signedInStore()
        store.dispatch(CommentsAction.Initialize(videoId = "v1", authorId = 7, publicationTs = null))
        val first = withTimeout(10_000) { store.observeState().first { !it.isLoading && it.parentCommentsState.comments.isNotEmpty() } }
            .parentCommentsState.comments.single()

        // Opening edit puts the comment in the input state and copies its text into the field; the
        // wait below checks both.
        store.dispatch(CommentsAction.OpenEditComment(first))
        withTimeout(10_000) { store.observeState().first { it.inputState.editComment == first && it.inputState.text == "First" } }
        store.dispatch(CommentsAction.InputComment("First, edited"))
        withTimeout(10_000) { store.observeState().first { it.inputState.text == "First, edited" } }
        // With editComment set, sending changes the existing comment rather than adding one, which
        // the single() check below relies on.
        store.dispatch(CommentsAction.SendComment)
        // The edit is done once edit mode has been left and nothing is sending.
        val edited = withTimeout(10_000) { store.observeState().first { it.inputState.editComment == null && !it.isCommentSending } }
        assertEquals("First, edited", edited.parentCommentsState.comments.single().text)

        store.dispatch(CommentsAction.RefreshCommentsList(isNeedRunPendingAction = false))
        val refreshed = withTimeout(10_000) {
            store.observeState().first { !it.isLoading && it.parentCommentsState.comments.map { c -> c.text } == listOf("First, edited") }
        }
        // Still 1: the edit replaced the text and added no comment.
        assertEquals(1L, refreshed.parentCommentsState.commentsCount)
    }
}
