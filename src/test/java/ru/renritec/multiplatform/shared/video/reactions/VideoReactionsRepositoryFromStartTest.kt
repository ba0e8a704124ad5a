/*
 * Builds the video reactions repository by hand from three dependencies of the app's start graph
 * in Koin and runs it against a local API server. The seed has one video with 10 positive and 2
 * negative votes. The first test signs in, saves the token in shared preferences and then reads,
 * sets and re-reads reactions and counts. The second test saves no user, so the first read of a
 * reaction fails as not authorized. The helper repositoryFromStart holds the shared setup: host
 * preference, Koin start with a local executor, and the repository build.
 */
package ru.renritec.multiplatform.shared.video.reactions

import android.content.Context
import apiserver.ApiServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.video.reactions.api.VideoReactionsRepository
import ru.renritec.multiplatform.shared.video.reactions.exceptions.VideoReactionsException
import ru.renritec.multiplatform.shared.video.reactions.model.UserReactionToVideo
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.appStartModule

/**
 * The video reactions repository, built over the start's graph as `videoReactionsModule` builds it, reads a video's
 * likes and the signed-in user's reaction from the API server stand-in; a like it sets is the user's reaction and
 * counts when read again. A guest's reaction is refused before any request.
 */
@RunWith(RobolectricTestRunner::class)
class VideoReactionsRepositoryFromStartTest {

    /**
     * Starts 10 positive and 2 negative votes on v1, with default emoji ids 1 and 3.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "videos": [{"id": "v1", "title": "Forest walk", "positive_votes": 10, "negative_votes": 2}],
                "emojis": {"defaultPositiveId": 1, "defaultNegativeId": 3,
                  "positive": [{"id": 1, "name": "like"}], "negative": [{"id": 3, "name": "dislike"}]}}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun likeOfTheSignedInUserIsKeptAndCounted() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Signs in with a form post and reads the token from the JSON reply.
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // Saves the token under AUTHORIZED_USER with user id 7, so the authorization manager in
        // the graph finds a signed-in user.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        val repository = repositoryFromStart(context)

        // The counts go 10 before any reaction, 11 after a positive one, and back to 10 after it
        // is replaced by a negative one.
        assertEquals(10, repository.getPositiveReactionsCount("v1").getOrThrow())
        assertEquals(UserReactionToVideo.ABSENCE, repository.getUserReaction("v1").getOrThrow())
        repository.setUserReaction(UserReactionToVideo.POSITIVE, "v1").getOrThrow()
        assertEquals(UserReactionToVideo.POSITIVE, repository.getUserReaction("v1").getOrThrow())
        assertEquals(11, repository.getPositiveReactionsCount("v1").getOrThrow())
        repository.setUserReaction(UserReactionToVideo.NEGATIVE, "v1").getOrThrow()
        assertEquals(UserReactionToVideo.NEGATIVE to 10, repository.getUserReaction("v1").getOrThrow() to repository.getPositiveReactionsCount("v1").getOrThrow())
    }

    @Test
    fun aGuestsReactionIsNotAuthorized() = runBlocking {
        // This test saves no user, so the read fails with NotAuthorized. The failure is taken from
        // the Result without throwing.
        val failure = repositoryFromStart(RuntimeEnvironment.getApplication()).getUserReaction("v1").exceptionOrNull()
        assertTrue(failure is VideoReactionsException.NotAuthorized)
    }

    /**
     * Must run before anything is read from the graph. It points the host setting at the server,
     * starts Koin with an executor for that host and returns the repository.
     */
    private fun repositoryFromStart(context: Context): VideoReactionsRepository {
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        // The scheme and trailing slash are stripped because Endpoint takes the scheme separately.
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolving the authorization manager creates it before the repository's dependencies are
        // taken from the graph.
        koin.get<AuthorizationManager>()
        // The three constructor arguments are resolved from the graph by their parameter types.
        return VideoReactionsRepository(koin.get(), koin.get(), koin.get())
    }
}
