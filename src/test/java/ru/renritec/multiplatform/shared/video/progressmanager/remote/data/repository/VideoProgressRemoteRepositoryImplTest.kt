/*
 * Checks the remote video progress repository over a Ktorfit API and a plain Ktor client, against
 * a JDK HttpServer started before each test. The server logs each request URI. It answers the
 * position path of "abc" with a position and timestamp, and any other path with a history map. The
 * test fetches the progress and then the history, and checks both the parsed values and the exact
 * paths in the order they were sent.
 */
package ru.renritec.multiplatform.shared.video.progressmanager.remote.data.repository

import com.sun.net.httpserver.HttpServer
import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.serialization.kotlinx.json.json
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ru.renritec.multiplatform.shared.video.progressmanager.remote.data.api.createVideoProgressRemoteApi

class VideoProgressRemoteRepositoryImplTest {

    private lateinit var server: HttpServer
    /**
     * Request URIs in arrival order: the position call first, then the history call.
     */
    private val seen = mutableListOf<String>()

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            seen += exchange.requestURI.toString()
            // Only the exact path "/api/video/position/abc" gets the position reply. Every other
            // path, such as the history one, gets the map of video id to timestamp.
            val answer = when (exchange.requestURI.path) {
                "/api/video/position/abc" -> """{"pos":95,"etc":1700000000}"""
                else -> """{"results":{"abc":1700000001}}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun requestsGoThroughTheApiAndAreParsed() = runBlocking {
        // The client has no expectSuccess setting, and the server always replies 200.
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        val executor = object : RequestExecutor {
            // Passes the generated request block straight to the client with nothing added.
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request(block)
        }
        val ktorfit = Ktorfit.Builder().baseUrl("http://localhost:${server.address.port}/").httpClient(client).build()
        val repository = VideoProgressRemoteRepositoryImpl(createVideoProgressRemoteApi(ktorfit, executor))

        val progress = repository.getProgress("abc").getOrThrow()
        val history = repository.getVideoHistory().getOrThrow()

        assertEquals(95L, progress.positionSec)
        // The etc field of the reply is read as the timestamp in seconds.
        assertEquals(1700000000L, progress.timestampInSec)
        // The position request carries a t query parameter. Only its presence is checked, and the
        // actual URI is the failure message.
        assertTrue(seen[0], seen[0].startsWith("/api/video/position/abc?t="))
        // The history request is sent with no query string.
        assertEquals("/api/video/history/actual/", seen[1])
        assertEquals(mapOf("abc" to 1700000001L), history)
    }
}
