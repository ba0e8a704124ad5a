/*
 * Checks that the NetworkClient from appStartModule applies a request's cacheControlEmulator
 * settings, both on the outgoing request and on the response it returns. A local com.sun
 * HttpServer records each request's Cache-Control header and always answers with "no-store" and
 * the body "feed". The client is created lazily, so Koin starts inside each test.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator

import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.url
import io.ktor.http.CacheControl
import io.ktor.http.HttpHeaders
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.configuration.cacheControlEmulator
import unnamed.appStartModule

/** The start's network client applies the cacheControlEmulator { } config a request carries. */
@RunWith(RobolectricTestRunner::class)
class CacheControlEmulatorFromStartTest {

    /**
     * One entry per request that reached the server, null when the request had no Cache-Control
     * header.
     */
    private val requestCacheControls = mutableListOf<String?>()
    /**
     * Port 0 lets the system pick a free port, read back from server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { exchange ->
            requestCacheControls += exchange.requestHeaders.getFirst("Cache-Control")
            exchange.responseHeaders.add("Cache-Control", "no-store")
            val body = "feed".toByteArray()
            // The content length is the exact byte count of "feed", so the client reads the whole
            // body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Lazy, so startKoin runs on first use inside a test and tearDown's stopKoin pairs with it.
     */
    private val client: NetworkClient by lazy {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin.get()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun skipCacheSendsNoCache() = runBlocking {
        client.executeRequest {
            url("http://localhost:${server.address.port}/feed")
            cacheControlEmulator { skipCache = true }
        }

        // skipCache makes the request itself carry no-cache, and only one request was made.
        assertEquals(listOf("no-cache"), requestCacheControls)
    }

    @Test
    fun emulatedMaxAgeReplacesServerCacheControlAndKeepsBody() = runBlocking(Dispatchers.IO) {
        val response = client.executeRequest {
            url("http://localhost:${server.address.port}/feed")
            cacheControlEmulator {
                cacheControl = CacheControl.MaxAge(300)
                skipServerCacheControl = true
            }
        }

        // The response shows only the emulated max-age=300; the server's no-store is gone.
        assertEquals(listOf("max-age=300"), response.httpResponse.headers.getAll(HttpHeaders.CacheControl))
        // Replacing the header leaves the body as the server sent it.
        assertEquals("feed", response.bodyAsText())
        // These settings change the response only: the request went out with no Cache-Control
        // header.
        assertEquals(listOf<String?>(null), requestCacheControls)
    }
}
