/*
 * Runs FavoritePlaylistsRepositoryImpl against an in-process JDK HttpServer through a Ktorfit data
 * source. The server keeps favourite ids in a set, so the check, add, check, remove and check
 * calls must run in that order to see the state change. One id answers 404 so that a failed lookup
 * can be tested.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data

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

class FavoritePlaylistsRepositoryImplTest {

    private lateinit var server: HttpServer
    /**
     * JUnit builds a new instance per test, so each test starts with an empty set.
     */
    private val favorites = mutableSetOf<String>()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back later through
        // server.address.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/api/metainfo/playlist/favorite/") { exchange ->
            val id = exchange.requestURI.path.removePrefix("/api/metainfo/playlist/favorite/")
            var code = 200
            val answer = when {
                // The missing id answers 404 for every method, before POST or DELETE are checked.
                id == "missing" -> { code = 404; """{"detail":"not found"}""" }
                exchange.requestMethod == "POST" -> { favorites += id; "" }
                exchange.requestMethod == "DELETE" -> { favorites -= id; "" }
                else -> """{"favorite":${id in favorites}}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer there is no body; otherwise the exact byte count is
            // sent.
            exchange.sendResponseHeaders(code, if (answer.isEmpty()) -1 else answer.size.toLong())
            // Closing the body stream ends the exchange. An empty answer writes no stream, so the
            // exchange is closed directly.
            if (answer.isNotEmpty()) exchange.responseBody.use { it.write(answer) } else exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun playlistIsAddedToAndRemovedFromFavorites() = runBlocking {
        val client = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
        // The executor sends each request through the same client the Ktorfit instance uses.
        val executor = object : RequestExecutor {
            override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse = client.request(block)
        }
        val ktorfit = Ktorfit.Builder().baseUrl("http://localhost:${server.address.port}/").httpClient(client).build()
        val repository = FavoritePlaylistsRepositoryImpl(ktorfit.createFavoritePlaylistsDataSource(executor))

        assertEquals(false, repository.isPlaylistsFavorite("p1").getOrThrow())
        repository.addPlaylistToFavorite("p1").getOrThrow()
        assertEquals(true, repository.isPlaylistsFavorite("p1").getOrThrow())
        repository.removePlaylistFromFavorite("p1").getOrThrow()
        assertEquals(false, repository.isPlaylistsFavorite("p1").getOrThrow())
        // A failed lookup is a failed Result, not "not a favorite".
        assertTrue(repository.isPlaylistsFavorite("missing").isFailure)
    }
}
