/*
 * Runs the likes store as the app's start graph builds it in Koin, against a local API server
 * seeded from JSON. The test first signs a user in over HTTP and saves the token in shared
 * preferences. It then points the host setting at the server and adds a network executor for that
 * host. Store actions are dispatched in order: Init, then SetLike, then Init again. After each
 * one, waitFor pumps the main looper until the observed state settles, so the reaction and counts
 * are shown to come back from the server.
 */
package ru.renritec.multiplatform.shared.video.likes.store

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.appStartModule

/**
 * The likes store of the start's graph loads a video's counts, the emojis and the signed-in user's reaction from the
 * API server stand-in; a like it sets counts at once and is the user's reaction (shown as the default positive emoji, as
 * the TV state mapper shows it) when the video is loaded again.
 */
@RunWith(RobolectricTestRunner::class)
class LikesStoreFromStartTest {

    /**
     * The seed holds one user and one video with 10 positive and 2 negative votes. The default
     * emoji ids are 1 and 3. The server starts while the test instance is built, so each test gets
     * its own server and base URL.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users": [{"id": "7", "name": "Ann", "login": "ann@test", "password": "secret"}],
                "videos": [{"id": "v1", "title": "Forest walk", "positive_votes": 10, "negative_votes": 2}],
                "emojis": {"defaultPositiveId": 1, "defaultNegativeId": 3,
                  "positive": [{"id": 1, "name": "like"}, {"id": 2, "name": "heart"}], "negative": [{"id": 3, "name": "dislike"}]}}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        // Stopping Koin lets the next test call startKoin again on a clean global context.
        server.stop()
        stopKoin()
    }

    @Test
    fun likeOfTheSignedInUserReachesTheServer() {
        val context = RuntimeEnvironment.getApplication()
        // Posts the seeded login and password as a form to the token endpoint and reads the token
        // field from the JSON reply.
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // The token is saved under AUTHORIZED_USER with user id 7, so the graph finds a signed-in
        // user when it is created.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            // The extra module binds an RtNetworkExecutor to the local host, with the "api/" path
            // and plain HTTP.
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolving the authorization manager creates it before the store is taken from the graph.
        koin.get<AuthorizationManager>()
        val store = koin.get<LikesStore>()

        store.dispatch(LikesStoreAction.Init("v1"))
        // An emoji id of -1 stands for no reaction. The counts come back as Long, hence 10L and 2L
        // in the expected list.
        val loaded = waitFor { store.observeState().value.takeIf { !it.loading && it.positiveEmojis.isNotEmpty() } }
        assertEquals(listOf<Any?>(-1, 10L, 2L, 1, 3), listOf(loaded.emojiId, loaded.positiveCount, loaded.negativeCount, loaded.defaultPositiveId, loaded.defaultNegativeId))
        assertEquals(listOf(1, 2), loaded.positiveEmojis.map { it.id })

        // The TV state shows a positive reaction as the default positive emoji.
        store.dispatch(LikesStoreAction.SetLike(2, "v1"))
        val liked = waitFor { store.observeState().value.takeIf { !it.loading && it.emojiId == 1 } }
        // Setting the like raises the positive count from 10 to 11 at once.
        assertEquals(11L, liked.positiveCount)

        // A second Init reads everything from the server again, so the reaction and count of 11
        // must have been stored there.
        store.dispatch(LikesStoreAction.Init("v1"))
        val reloaded = waitFor { store.observeState().value.takeIf { !it.loading && it.positiveEmojis.isNotEmpty() } }
        assertEquals(1 to 11L, reloaded.emojiId to reloaded.positiveCount)
    }

    /**
     * Polls for up to 30 seconds. Each round idles the Robolectric main looper so work posted to
     * the main thread runs, then tries the value, then sleeps 50 ms. The first non-null value is
     * returned.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        fail("no value in time")
        // The fail call is typed as returning nothing useful, so this throw gives the function its
        // T result type.
        throw AssertionError()
    }
}
