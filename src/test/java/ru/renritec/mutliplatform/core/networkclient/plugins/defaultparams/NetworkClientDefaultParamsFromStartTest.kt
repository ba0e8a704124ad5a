/*
 * Checks that the NetworkClient from appStartModule adds the app's UserAgent value to a request
 * that sets only its URL. A local com.sun HttpServer records each request's User-Agent header and
 * answers 204 with no body.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.defaultparams

import com.sun.net.httpserver.HttpServer
import io.ktor.client.request.url
import java.net.InetSocketAddress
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
import unnamed.appStartModule

/** The start's network client sends each request with the app's User-Agent (device name and version). */
@RunWith(RobolectricTestRunner::class)
class NetworkClientDefaultParamsFromStartTest {

    /**
     * One entry per request received, null if the header was missing.
     */
    private val userAgents = mutableListOf<String?>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            userAgents += exchange.requestHeaders.getFirst("User-Agent")
            // A length of -1 tells HttpServer there is no response body, matching 204.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun requestCarriesTheAppsUserAgent() = runBlocking {
        val koin = startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appStartModule) }.koin

        koin.get<NetworkClient>().executeRequest { url("http://127.0.0.1:${server.address.port}/ping") }

        // Exactly one request arrived, and its header equals UserAgent from this package.
        assertEquals(listOf(UserAgent), userAgents)
    }
}
