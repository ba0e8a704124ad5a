/*
 * Checks that a service interface written with the ktorfit annotations works once it is bound
 * through KtorfitServiceProxy and SimpleKtorfitClient. A single call should become a request with
 * the base URL, path parameter, query parameter and fixed header applied, and its response body
 * should come back as a String. An OkHttp interceptor records every request and answers it with a
 * canned 200 text response.
 */
package ru.renritec.ktorfit.internal

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.Path
import ru.renritec.ktorfit.http.Query
import ru.renritec.ktorfit.ktorfit

class SimpleKtorfitClientTest {

    /**
     * item("42", 5) should become GET items/42?limit=5 with an Accept: text/plain header, its body
     * returned as a String.
     */
    interface ItemsApi {
        @Headers("Accept: text/plain")
        @GET("items/{id}")
        suspend fun item(@Path("id") id: String, @Query("limit") limit: Int): String
    }

    /** Sends requests with Ktor; the OkHttp engine answers them itself, so nothing leaves the machine. */
    private class AnsweringExecutor(private val seen: MutableList<okhttp3.Request>) : RequestExecutor {
        private val client = HttpClient(OkHttp) {
            engine {
                // The interceptor never calls chain.proceed, so its built response replaces the
                // network call. Every request is appended to seen first.
                addInterceptor(Interceptor { chain ->
                    seen += chain.request()
                    Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body("item body".toResponseBody("text/plain".toMediaType()))
                        .build()
                })
            }
        }

        /**
         * Builds a fresh request from the block the client supplies and sends it with the Ktor
         * client.
         */
        override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse =
            client.request(HttpRequestBuilder().apply(block))
    }

    @Test
    fun apiCallIsSentToBaseUrlWithPathQueryAndHeaders() = runBlocking {
        val seen = mutableListOf<okhttp3.Request>()
        // create receives the proxy and a factory that builds the client from the configured
        // ktorfit instance; the call below goes through proxy.service.
        val proxy = KtorfitServiceProxy(ItemsApi::class)
        ktorfit { baseUrl("https://api.test.invalid/v1/") }
            .create(proxy) { ktorfit -> SimpleKtorfitClient(ktorfit, AnsweringExecutor(seen)) }

        val body = proxy.service.item("42", 5)

        assertEquals("item body", body)
        // The relative path is appended after the base URL's v1/ segment rather than replacing it.
        assertEquals("https://api.test.invalid/v1/items/42?limit=5", seen.single().url.toString())
        assertTrue(seen.single().headers("Accept").contains("text/plain"))
    }
}
