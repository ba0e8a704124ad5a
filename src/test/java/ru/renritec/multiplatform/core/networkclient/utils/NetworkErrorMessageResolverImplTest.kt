/*
 * Produces real Ktor failures by sending requests to a local API server with a client that throws
 * on non-success responses, then checks which text the resolver picks for each failure. The
 * ResourcesProvider reads strings straight from the Robolectric application, so each assertion
 * compares against the text the app's resources hold for the chosen string. Exceptions that never
 * went through a request are resolved as well.
 */
package ru.renritec.multiplatform.core.networkclient.utils

import apiserver.ApiServer
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.StringResource
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import java.net.SocketTimeoutException

/** The resolver's texts for what requests to the API server stand-in fail with. */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorMessageResolverImplTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each moko resource is turned into its Android resource id and looked up on the application;
     * format arguments and the plural quantity are passed through unchanged.
     */
    private val resolver = NetworkErrorMessageResolverImpl(object : ResourcesProvider {
        override fun getString(stringRes: StringResource) = context.getString(stringRes.resourceId)
        override fun getString(stringRes: StringResource, vararg formatArgs: Any) =
            context.getString(stringRes.resourceId, *formatArgs)
        override fun getQuantityString(pluralRes: PluralsResource, quantity: Int) =
            context.resources.getQuantityString(pluralRes.resourceId, quantity)
    })

    /**
     * expectSuccess turns a non-2xx response into a thrown exception. The !! fails the test if a
     * request unexpectedly succeeds, and use closes the client after each call.
     */
    private suspend fun failureOf(url: String): Throwable =
        runCatching { HttpClient(OkHttp) { expectSuccess = true }.use { it.get(url) } }.exceptionOrNull()!!

    @Test
    fun failuresOfRequestsGetTheirTexts() = runBlocking {
        val server = ApiServer(Json.parseToJsonElement("""{"videos":[]}""").jsonObject).start()
        // The server has no video under this id, so the first request is expected to answer not
        // found; the suggest path is asked with no query at all.
        val notFound = failureOf("${server.baseUrl}api/video/nothing/")
        val badRequest = failureOf("${server.baseUrl}api/search/suggest")
        // With the server stopped, a request to the same base URL can no longer connect, and the
        // resolver maps that failure to its connection-error text.
        server.stop()
        val refused = failureOf("${server.baseUrl}api/video/")

        assertEquals("api_not_found_message", resolver.resolveByDetailSource(notFound))
        assertEquals("api_server_error_message", resolver.resolveByMessageSource(badRequest))
        assertEquals("api_connection_error_message", resolver.resolveByDetailSource(refused))
        // A bare socket timeout gets its own text, and an exception unrelated to networking falls
        // back to the unknown-error text.
        assertEquals("api_socket_timeout_message", resolver.resolveByDetailSource(SocketTimeoutException()))
        assertEquals("api_unknown_error_message", resolver.resolveByDetailSource(IllegalStateException()))
    }
}
