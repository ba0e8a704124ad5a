/*
 * Runs CreateStreamUseCase end to end against a local HttpServer. The network client's host
 * preference points at that server, and Koin builds StreamApi from networkClientModule plus
 * streamCoreModule. The server records each request's path and body in arrival order, so the test
 * can check three things: the create call comes first, the settings call for the returned id comes
 * second, and the create body carries the title.
 */
package ru.renritec.main.feature.videostreaming.core

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.main.feature.videostreaming.core.data.api.StreamApi
import ru.renritec.main.feature.videostreaming.core.di.streamCoreModule
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreateId
import ru.renritec.main.feature.videostreaming.core.domain.model.StreamCreatingModel
import ru.renritec.main.feature.videostreaming.core.domain.usecase.CreateStreamUseCase
import ru.renritec.multiplatform.core.networkclient.di.networkClientModule

/** Going live: the stream is created on the server, its settings are sent for the new video, and the video id comes back. */
@RunWith(RobolectricTestRunner::class)
class CreateStreamTest {

    /**
     * Bound to port 0 in startServer, so each run gets a free port, which is read back through
     * server.address.
     */
    private lateinit var server: HttpServer
    /**
     * Copy-on-write because the handler appends on the server's thread while the test reads on its
     * own thread.
     */
    private val requests = CopyOnWriteArrayList<Pair<String, String>>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // One context covers every path under /api/, so an unexpected call is still recorded and
        // gets a JSON error instead of no answer.
        server.createContext("/api/") { exchange ->
            val path = exchange.requestURI.path
            requests += path to exchange.requestBody.readBytes().decodeToString()
            val answer = when (path) {
                "/api/v2/video/create/stream/" -> """{"video":"s1"}"""
                "/api/v2/video/stream/s1/" -> """{"video":"s1","title":"Morning run","stream_status":"ready"}"""
                else -> null
            }
            // For example, a request to /api/v2/video/other/ gives a null answer, so the body is
            // {"detail":"not found"} and the status below is 404.
            val bytes = (answer ?: """{"detail":"not found"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length passed is the exact byte count of the body written next.
            exchange.sendResponseHeaders(if (answer == null) 404 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        // Koin is global, so it is stopped before the next test starts its own graph; stop(0)
        // closes the server without a grace period.
        stopKoin()
        server.stop(0)
    }

    @Test
    fun streamIsCreatedAndItsSettingsSentForTheNewVideo() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before Koin starts; the trailing
        // slash is part of the stored value.
        app.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit()
            .putString("renritec_host", "http://127.0.0.1:${server.address.port}/").commit()
        val koin = startKoin { androidContext(app); modules(networkClientModule) }.koin
        // streamCoreModule takes a dependency resolved from the graph already started, so it can
        // only be loaded after networkClientModule.
        koin.loadModules(listOf(streamCoreModule(koin.get())))

        val createStream = CreateStreamUseCase(koin.get<StreamApi>())
        val result = createStream(
            StreamCreatingModel(
                coverImageBytes = null, title = "Morning run", description = "By the river", category = 7,
                isAdult = false, accessStatus = "public", isHidden = false, hideChat = false,
                pushAutoStart = true, saveStream = true, isDonateAllowed = false,
            )
        )

        // "s1" is the id from the create answer, and the second expected path embeds that same id.
        assertEquals(StreamCreateId("s1"), result.getOrThrow())
        assertEquals(listOf("/api/v2/video/create/stream/", "/api/v2/video/stream/s1/"), requests.map { it.first })
        // Only the first request's body is parsed, and it must be a JSON object with a title
        // field.
        val created = Json.parseToJsonElement(requests.first().second).jsonObject
        assertEquals("Morning run", created["title"]!!.jsonPrimitive.content)
    }
}
