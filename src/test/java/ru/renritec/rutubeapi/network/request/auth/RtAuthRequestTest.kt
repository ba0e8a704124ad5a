package ru.renritec.rutubeapi.network.request.auth

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor

@RunWith(RobolectricTestRunner::class)
class RtAuthRequestTest {

    private lateinit var server: HttpServer
    private var seenMethod = ""
    private var seenPath = ""
    private var seenBody = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            seenMethod = exchange.requestMethod
            seenPath = exchange.requestURI.path
            seenBody = exchange.requestBody.readBytes().decodeToString()
            val answer = """{"token":"t-1","userid":7}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun postsCredentialsToTokenAuthAndParsesToken() {
        val executor = RtNetworkExecutor(
            context = RuntimeEnvironment.getApplication(),
            endpoint = Endpoint("localhost:${server.address.port}", "api/", SCHEME.HTTP),
        )

        val response = executor.execRequestSync<RtAuthResponse, RtAuthRequest>(RtAuthRequest("user@test", "secret"))

        assertEquals("POST", seenMethod)
        assertEquals("/api/accounts/token_auth/", seenPath)
        assertEquals("username=user%40test&password=secret", seenBody)
        assertEquals(200, response.code)
        assertEquals("t-1", response.token)
        assertEquals(7L, response.userid)
    }
}
