/*
 * Checks that the comments store from the app start graph posts a comment that the server then
 * attributes to the signed-in user. The setup order matters. The test gets a token by logging in
 * over HTTP, saves the user, token and server host in shared preferences, and starts Koin with the
 * network executor pointed at the local server. It then resolves the authorization manager. The
 * store is stepped by dispatching actions and awaiting matching states. The result is checked both
 * in the store and by reading the comments back through the repository of the same graph.
 */
package ru.renritec.multiplatform.shared.video.comments

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.appStartModule

/**
 * The comments store of the start's graph (its events logger bound there) sends a signed-in user's comment to the
 * API server stand-in with the user's token, which the network client's auth plugin adds.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsStoreFromStartTest {

    /**
     * A fresh server per test instance, seeded with user "7", video "v1" and its one comment
     * "First".
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret"}],
               "videos":[{"id":"v1","title":"Forest walk"}],
               "comments":[{"id":"c1","video_id":"v1","user_id":"7","text":"First","created_ts":"2026-03-02T09:00:00Z"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        // Clears the global Koin application so a later startKoin in the same process can run.
        stopKoin()
    }

    @Test
    fun storeOfTheStartPostsTheSignedInUsersComment() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // Token from a plain form login; !! fails here if the reply lacks a body or a token field.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        // The saved host is the full base URL, scheme and trailing slash included.
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        // Bare host without scheme or trailing slash, since Endpoint adds the scheme and "api/"
        // itself.
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Created here only for the effect of creating it, before the store is resolved.
        koin.get<AuthorizationManager>()

        val store = koin.get<Store<CommentsScreenState, CommentsAction, CommentsEffect>>(named("CommentsStore"))
        store.dispatch(CommentsAction.Initialize(videoId = "v1", authorId = 7, publicationTs = null))
        withTimeout(10_000) { store.observeState().first { !it.isLoading && it.parentCommentsState.comments.isNotEmpty() } }
        store.dispatch(CommentsAction.InputComment("From the start"))
        withTimeout(10_000) { store.observeState().first { it.inputState.isSendButtonEnabled } }
        store.dispatch(CommentsAction.SendComment)
        // Sending is done once there are two comments and no send is in progress.
        val sent = withTimeout(10_000) { store.observeState().first { it.parentCommentsState.comments.size == 2 && !it.isCommentSending } }
        // The store shows the new comment first, while the server lists oldest first, as the
        // read-back below shows.
        assertEquals("From the start", sent.parentCommentsState.comments.first().text)

        // Reads through the same graph's repository, so the check covers what the server stored,
        // not just the store's state.
        val stored = koin.get<CommentsRepository>().getComments("v1").getOrThrow().results
        assertEquals(listOf("First", "From the start"), stored.map { it.text })
        // The author comes back as the seeded user, the one whose token was saved.
        assertEquals("Ann", stored.last().user.name)
    }
}
