/*
 * Adapts a Ktor HttpResponse to the NetworkClientResponse API. Body reads first check that the
 * caller is on a background thread and fail with NetworkClientOnMainThreadException otherwise. The
 * metadata getters read the wrapped response on every access, converting headers, dates and status
 * into the module's own types.
 */
package ru.renritec.mutliplatform.core.networkclient.runtime

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.contentLength
import io.ktor.util.reflect.typeInfo
import model.NetworkClientHeaders
import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate as NetworkDate
import model.NetworkStatusCode
import model.ResponseDeserializer
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientOnMainThreadException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

internal class NetworkClientResponseImpl(internal val ktorHttpResponse: HttpResponse) :
    NetworkClientResponse() {

    override val httpResponse: HttpResponse
        get() = ktorHttpResponse

    override suspend fun body(): ByteArray {
        ensureBackgroundThread(NetworkClientOnMainThreadException("NetworkClientResponse.body() should only be called on a background thread"))
        // Reads the raw bytes through the call with ByteArray type info, then casts the result to
        // non-null.
        return ktorHttpResponse.call.bodyNullable(
            typeInfo<ByteArray>()
        ) as ByteArray
    }

    override suspend fun bodyAsText(): String {
        ensureBackgroundThread(NetworkClientOnMainThreadException("NetworkClientResponse.bodyAsText() should only be called on a background thread"))
        return ktorHttpResponse.bodyAsText()
    }

    override suspend fun <T : Any> body(deserializer: ResponseDeserializer<T>): T {
        // Goes through body(), so the same background-thread check applies before the deserializer
        // sees the bytes.
        return deserializer.deserialize(body())
    }

    override val contentLength: Long?
        get() = ktorHttpResponse.contentLength()

    override val headers: NetworkClientHeaders
        get() {
            // A new wrapper is created on each access.
            return NetworkHeaders(ktorHttpResponse.headers)
        }

    override val requestTime: NetworkDate
        get() = ktorHttpResponse.requestTime.toNetworkDate()

    override val requestUrl: String
        get() = ktorHttpResponse.call.request.url.toString()

    override val responseTime: NetworkDate
        get() = ktorHttpResponse.responseTime.toNetworkDate()

    override val status: NetworkStatusCode
        get() = NetworkStatusCode(
            value = ktorHttpResponse.status.value,
            description = ktorHttpResponse.status.description
        )

}
