/*
 * Drives the comments store from the app start graph through open, type and send against a local
 * ApiServer, and records what reaches the analytics manager. The setup runs in a fixed order. It
 * logs in over HTTP for a token, then saves that token and the server host into shared
 * preferences. It then starts Koin, resolves the authorization manager, and replaces the analytics
 * manager before the store is first resolved. The store is stepped by dispatching actions and
 * waiting on its state flow, and the recorded events are compared at the end.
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
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.shadows.ShadowLooper

/**
 * The comments store of the start's graph reports what the user did through its tracker and the app's events logger
 * to the analytics manager: opening the comments and a comment the server took, each as a "comments" event naming
 * the video and the comment; typing and pressing send report nothing of their own.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsStoreEventsFromStartTest {

    /**
     * Each test instance starts its own server seeded with one user with id "7", one video "v1"
     * and one comment "c1" on that video by that user; JUnit makes a fresh instance per test, so
     * runs do not share data.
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
        // Koin is global; stopping it lets the next test call startKoin again instead of failing
        // because an application is already started.
        stopKoin()
    }

    @Test
    fun openingAndASentCommentAreReported() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // Logs in with a form POST to the token endpoint; the !! calls make a missing body or
        // missing token field fail the test here rather than later.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // commit() writes synchronously, so the saved user id 7 and its token are in place before
        // Koin builds anything.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolved once and the result dropped, so only creating it here, before the store is
        // built, matters.
        koin.get<AuthorizationManager>()
        val events = CopyOnWriteArrayList<Pair<String?, Map<String, String>>>()
        // Declared after Koin started but before the store is resolved, so objects created from
        // this point on get this recorder.
        koin.declare<IAnalyticsManager>(object : IAnalyticsManager {
            override fun sendEvent(event: AnalyticsEvent, params: MutableMap<String, String>) {
                // Any other event name throws inside the call, so that event is never added and
                // the final comparison fails.
                assertEquals("comments", event.name)
                // Keeps each event's action with its additional parameters turned into strings, in
                // arrival order; the copy-on-write list allows adding from another thread while
                // the test thread reads it.
                events += event.action to event.additionalParams.associate { it.first to it.second.toString() }
            }
            override fun sendEvent(eventName: String, from: String?, parameters: Map<String, String>?) = Unit
            override fun sendAEvent(event: AEvent) = Unit
            override fun logError(name: String, message: String?, throwable: Throwable?) = Unit
            override val installIdString = ""
            override val userIdString = ""
        })

        val store = koin.get<Store<CommentsScreenState, CommentsAction, CommentsEffect>>(named("CommentsStore"))
        store.dispatch(CommentsAction.Initialize(videoId = "v1", authorId = 7, publicationTs = null))
        // Waits for loading to end with the seeded comment present; the 10 second timeout turns a
        // hang into a failure.
        withTimeout(10_000) { store.observeState().first { !it.isLoading && it.parentCommentsState.comments.isNotEmpty() } }
        store.dispatch(CommentsAction.InputComment("From the start"))
        withTimeout(10_000) { store.observeState().first { it.inputState.isSendButtonEnabled } }
        store.dispatch(CommentsAction.SendComment)
        val sent = withTimeout(10_000) { store.observeState().first { it.parentCommentsState.comments.size == 2 && !it.isCommentSending } }
        // The new comment's id is only known from the server's reply, so it is read from the state
        // to build the expected "sent" parameters.
        val id = sent.parentCommentsState.comments.first { it.text == "From the start" }.id
        val deadline = System.currentTimeMillis() + 5_000
        // Events may be delivered on the main looper, which Robolectric runs only when told to;
        // this idles it every 20 ms until two events have arrived or 5 seconds have passed, about
        // 250 rounds at most.
        while (events.size < 2 && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }

        // Exactly two events, in this order: "open" names only the video, while "sent" uses the
        // new comment's id as both parent_id and bro_id and carries its text.
        assertEquals(
            listOf(
                "open" to mapOf("video_id" to "v1"),
                "sent" to mapOf("video_id" to "v1", "parent_id" to id, "bro_id" to id, "text" to "From the start"),
            ),
            events.toList(),
        )
    }
}
