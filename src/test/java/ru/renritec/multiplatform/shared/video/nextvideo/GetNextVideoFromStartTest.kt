/*
 * Builds the next-video use case from the app's start graph in Koin and runs it against a JDK
 * HttpServer on a free local port. The server records every request URI. It answers JSON with a
 * next_video only for paths ending in "/v1/" and replies 500 with plain text for all others. The
 * test asks first for v1 and then for v9, checking the parsed fields, the exact request path and
 * query, and that the failure yields null.
 */
package ru.renritec.multiplatform.shared.video.nextvideo

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.shared.video.nextvideo.domain.GetNextVideoUseCase
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The player's next-video lookup as the start's graph builds it (use case over NextVideoRepositoryImpl and the
 * end-screen API): the video the host recommends after another is read from `next_video`; a failed answer gives
 * no next video instead of an error.
 */
@RunWith(RobolectricTestRunner::class)
class GetNextVideoFromStartTest {

    /**
     * The server handler runs on server threads while the test thread reads the list, so a
     * copy-on-write list is used.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back from the server address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.toString()
            val ok = exchange.requestURI.path.endsWith("/v1/")
            // The JSON body has the fields the assertions read: id, title, author name and a
            // duration of 61.
            val body = (if (ok) """{"next_video":{"id":"v2","title":"River","author":{"id":3,"name":"Ann"},"duration":61}}""" else "oops").toByteArray()
            exchange.responseHeaders.add("Content-Type", if (ok) "application/json" else "text/plain")
            // The content length is the exact byte count of the body written next.
            exchange.sendResponseHeaders(if (ok) 200 else 500, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    @Test
    fun theRecommendedVideoIsReadAndAFailedAnswerGivesNone() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val base = "http://127.0.0.1:${server.address.port}/"
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", base).commit()
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(base.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP)) } })
        }.koin
        val getNextVideo = koin.get<GetNextVideoUseCase>()

        // The use case is called as a function and returns a nullable video, hence the non-null
        // assertion.
        val next = getNextVideo("v1")!!
        assertEquals(listOf("v2", "River", "Ann", 61), listOf(next.id, next.title, next.authorName, next.duration))
        // single() also checks that exactly one request was made, with limit=0 in the query.
        assertEquals("/api/v2/video/end-screen/v1/?limit=0", asked.single())

        // The 500 reply ends in null rather than a thrown exception.
        assertNull(getNextVideo("v9"))
        assertEquals("/api/v2/video/end-screen/v9/?limit=0", asked.last())
    }
}
