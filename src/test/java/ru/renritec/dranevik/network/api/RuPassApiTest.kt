/*
 * Builds a real RuPassApi whose visitor-id interceptor slot holds a fake that records each request
 * and answers with a canned response, so nothing reaches a network. Each test calls login, takes
 * the first emission and checks the endpoint, the headers and how the response or error is mapped.
 */
package ru.renritec.dranevik.network.api

import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor
import ru.renritec.dranevik.network.service.authorization.AuthorizationProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider

class RuPassApiTest {

    /**
     * JUnit creates a new test instance per method, so each test sees only its own requests and
     * single() applies.
     */
    private val requests = mutableListOf<Request>()

    /** Stands in for the server: answers every request with the given status and body. */
    private fun api(code: Int, body: String): RuPassApi {
        // Answers without calling chain.proceed, so nothing is sent; the device-id and User-Agent
        // assertions show those headers are already on the request when it is recorded here.
        val server = Interceptor { chain ->
            requests += chain.request()
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("test")
                .body(body.toResponseBody("application/json".toMediaType()))
                .build()
        }
        // Every host is the same test host; the requests are checked by encoded path only.
        val hosts = object : RenritecHostProvider {
            override val renritecHost = "https://host.test/"
            override val renritecGoyaHost = "https://host.test/"
            override val experimentsHost = "https://host.test/"
            override val uploadHost = "https://host.test/"
            override val hostWithApiPath = "https://host.test/api/"
            override fun toLegacyHostUrl(renritecHost: String) = renritecHost
        }
        // No token is ever available, and a refresh does nothing.
        val auth = object : AuthorizationProvider {
            override fun getToken(): String? = null
            override fun refreshToken() {}
        }
        return RuPassApi.Builder(
            authorizationProvider = auth,
            deviceIdInterceptor = RuPassDeviceIdInterceptor.getInstance({ "device-1" }, null),
            visitorIdInterceptor = server,
            hostProvider = hosts,
            defaultParameters = emptyMap(),
        ).setUserAgent("test-agent").setGsonProvider { Gson() }.build()
    }

    @Test
    fun phoneLoginPostsToPhoneEndpointAndReturnsToken() = runBlocking {
        val token = api(200, """{"token":"t1","refreshToken":"r1"}""")
            .login(Login.Phone("+79111234567"), "secret")
            .first()

        // The JSON body maps field by field onto TokenModel.
        assertEquals(TokenModel("t1", "r1"), token)
        val request = requests.single()
        // A phone login goes to the phone login path; an email login goes to the email one, as the
        // second test checks.
        assertEquals("/multipass/api/v3/accounts/phone/login", request.url.encodedPath)
        assertEquals("device-1", request.header("x-device-Id"))
        assertEquals("test-agent", request.header("User-Agent"))
    }

    @Test
    fun blockedLoginBecomesUserBlockedException() = runBlocking {
        try {
            // A 403 whose body has message "blocked" must surface as UserBlockedException carrying
            // that message.
            api(403, """{"message":"blocked"}""").login(Login.Email("a@b.test"), "secret").first()
            // Reached only if login emits instead of throwing.
            fail("login must fail")
        } catch (e: RuPassException.UserBlockedException) {
            assertEquals("blocked", e.message)
            assertTrue(requests.single().url.encodedPath.endsWith("accounts/email/login"))
        }
    }
}
