/*
 * Signs a user in on the API server for a token, stores that user and the server's host in
 * preferences, and builds the Koin graph with an executor aimed at the server. The progress
 * manager then holds v1's position fetched from the server and v2's reported locally.
 * VideoProgressCache loads them on a worker thread while the test keeps the main looper running,
 * and the cache returns them as milliseconds.
 */
package unnamed

import android.content.Context
import android.os.Looper
import apiserver.ApiServer
import kotlin.concurrent.thread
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
import org.robolectric.Shadows.shadowOf
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

/**
 * The player's progress cache over the start graph's progress manager: the positions the manager holds (one
 * fetched from the API server stand-in for the signed-in user, one watched here) load into the cache in
 * milliseconds; an unknown video stays at 0.
 */
@RunWith(RobolectricTestRunner::class)
class VideoProgressCacheTest {

    /**
     * A field initializer, so each test instance starts its own server, stopped again in tearDown.
     */
    private val server = ApiServer(
        Json.parseToJsonElement(
            """{"users":[{"id":"7","name":"Ann","login":"ann@test","password":"secret",
                          "positions":[{"video_id":"v1","pos":"120","ts":"1767000000"}]}],
               "videos":[{"id":"v1","title":"Forest walk"}]}"""
        ).jsonObject
    ).start()

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    @Test
    fun storedPositionsLoadIntoTheCache() {
        val context = RuntimeEnvironment.getApplication()
        val form = FormBody.Builder().add("username", "ann@test").add("password", "secret").build()
        // Posts the login and password as a form to token_auth and reads the token field of the
        // JSON reply; a missing body or token throws.
        val token = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}api/accounts/token_auth/").post(form).build())
            .execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject["token"]!!.jsonPrimitive.content }
        // The stored userId 7 matches the server's user, and the token is the one just issued.
        context.getSharedPreferences("ru.renritec.app", Context.MODE_PRIVATE).edit()
            .putString("AUTHORIZED_USER", """{"userId":7,"token":"$token"}""").commit()
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", server.baseUrl).commit()
        val host = server.baseUrl.removePrefix("http://").trimEnd('/')
        val koin = startKoin {
            androidContext(context)
            // Declared after appStartModule, so under Koin's default overriding this executor
            // takes the place of one of the same type from that module.
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(host, "api/", SCHEME.HTTP)) } })
        }.koin
        // Resolving AuthorizationManager creates it before the progress manager is asked for; the
        // instance itself is not used.
        koin.get<AuthorizationManager>()

        val manager = koin.get<VideoProgressManager>()
        runBlocking { manager.fetchAndGetActualProgressForVideo("v1") }
        // Reported locally, without the server; the 45 turns into 45 000 ms in the cache.
        manager.onVideoProgress("v2", 45, 300)
        val cache = VideoProgressCache(manager)

        // The cache publishes on the main thread: load it from another one while the main looper runs.
        val load = thread { runBlocking { cache.loadPositions() } }
        // Idles the main looper every 20 ms while the loading thread runs, for up to 30 seconds;
        // the final idle runs whatever was posted just as the thread ended.
        val deadline = System.currentTimeMillis() + 30_000
        while (load.isAlive && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The server's 120 becomes 120 000 ms and the local 45 becomes 45 000 ms, while v3, which
        // the manager never held, reads 0.
        assertEquals(120_000L, cache.getPosition("v1"))
        assertEquals(45_000L, cache.getPosition("v2"))
        assertEquals(0L, cache.getPosition("v3"))
    }
}
