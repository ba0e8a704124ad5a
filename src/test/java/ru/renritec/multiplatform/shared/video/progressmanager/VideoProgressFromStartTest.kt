/*
 * Runs the video progress manager from the app's start graph against a local API server that holds
 * a position of 120 seconds for v1 only. After signing in and pointing the graph at the server,
 * the test records local positions for both videos. It then lets the player's progress manager
 * start and await its job that updates the actual progress of v1. The assertions show the server's
 * position replacing the local 30 seconds for v1 in milliseconds, as a fraction and as the start
 * position, while v2 keeps its local 45 seconds.
 */
package ru.renritec.multiplatform.shared.video.progressmanager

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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.appStartModule

/**
 * The video progress manager of the start's graph: a signed-in user's position of a video comes from the API server
 * stand-in before it plays, is kept in the local store (the player starts from it) and beats an older local one;
 * a video watched here keeps its position.
 */
@RunWith(RobolectricTestRunner::class)
class VideoProgressFromStartTest {

    /**
     * The server has a position of 120 seconds, with a timestamp, for v1 and no position for v2.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret",
                          "positions":[{"video_id":"v1","pos":"120","ts":"1767000000"}]}],
               "videos":[{"id":"v1","title":"Forest walk"},{"id":"v2","title":"Night tram ride"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun actualProgressComesFromTheServerBeforeTheVideoPlays() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // Signs in with a form post and saves the token under AUTHORIZED_USER, as the graph reads
        // it.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        koin.get<AuthorizationManager>()
        val manager = koin.get<VideoProgressManager>()
        // Local positions of 30 seconds for v1 and 45 seconds for v2, with durations of 600 and
        // 300.
        manager.onVideoProgress("v1", 30, 600)
        manager.onVideoProgress("v2", 45, 300)

        val player = RenritecPlayerProgressManager(manager)
        // Starts the job that updates the actual progress for v1 and waits for it, so the server's
        // position is stored before it is read.
        player.awaitUpdateActualProgressJobOrCancel(player.createAndStartUpdateActualProgressJob("v1"))
        // 120 seconds from the server become 120000 ms, replacing the local 30 seconds.
        assertEquals(120_000L, player.getProgressMs("v1"))
        // 120 seconds of a 600-second video give 120 / 600 = 0.2.
        assertEquals(0.2f, manager.getProgressForVideo("v1", 600)!!, 0.001f)
        assertEquals("120", manager.contentStartPosition)
        // The server knows no position of v2: the one watched here stays.
        assertEquals(45L, manager.fetchAndGetActualProgressForVideo("v2")?.positionSec)
    }
}
