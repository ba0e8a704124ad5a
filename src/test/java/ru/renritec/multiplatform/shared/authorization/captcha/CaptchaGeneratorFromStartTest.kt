/*
 * Answers every path from a JDK HttpServer on a free local port. The server records each request
 * path and replies with either a JSON datetime or a plain-text 500, depending on a flag. Koin gets
 * a module after appStartModule that defines RtNetworkExecutor for that server over HTTP. The test
 * computes the expected token itself from the key string and the served datetime, then switches
 * the flag to failing. The failed call must throw the captcha's remote-request exception with its
 * cause set.
 */
package ru.renritec.multiplatform.shared.authorization.captcha

import android.content.Context
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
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
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import unnamed.appStartModule

/**
 * The feedback form's captcha token as the start's graph builds it (generator over TimestampRepository): the token
 * is "kc" and the SHA-256 of the secret key followed by the host's timestamp; a failed timestamp request is thrown
 * as the captcha's remote-request error, the cause kept.
 */
@RunWith(RobolectricTestRunner::class)
class CaptchaGeneratorFromStartTest {

    /**
     * Request paths are added on the server's thread; CopyOnWriteArrayList lets the test thread
     * read them safely.
     */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Volatile because the test thread sets the flag while the server's handler thread reads it.
     */
    @Volatile private var failing = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            val body = (if (failing) "oops" else """{"datetime":"2026-12-18T10:00:00"}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", if (failing) "text/plain" else "application/json")
            exchange.sendResponseHeaders(if (failing) 500 else 200, body.size.toLong())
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
    fun tokenHashesTheKeyAndHostTimestampAndAFailedRequestIsACaptchaError() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val base = "http://127.0.0.1:${server.address.port}/"
        context.getSharedPreferences("network_settings", Context.MODE_PRIVATE).edit().putString("renritec_host", base).commit()
        val koin = startKoin {
            androidContext(context)
            modules(appStartModule, module { single { RtNetworkExecutor(context, Endpoint(base.removePrefix("http://").trimEnd('/'), "api/", SCHEME.HTTP)) } })
        }.koin
        val captcha = koin.get<CaptchaGenerator>()

        // The expected token is the SHA-256 of the key string followed directly by the served
        // datetime. The digest is hex-encoded with two lowercase digits per byte and prefixed with
        // kc.
        val hash = MessageDigest.getInstance("SHA-256").digest("YOUR_CAPTCHA_SECRET_KEY2026-12-18T10:00:00".toByteArray())
            .joinToString("") { "%02x".format(it) }
        assertEquals("kc$hash", captcha.generate())
        // single() also proves that generate made exactly one request, to the accounts timestamp
        // path.
        assertEquals("/multipass/api/v3/accounts/timestamp", asked.single())

        failing = true
        // The server now fails, so generate must throw. The exception is matched by its simple
        // class name and must carry a cause.
        val error = runCatching { captcha.generate() }.exceptionOrNull()
        assertEquals("CaptchaRemoteRequestException", error?.javaClass?.simpleName)
        assertEquals(true, error?.cause != null)
    }
}
