/*
 * Wraps an OkHttp Response whose status, message, headers, receive time, URL and cache flag are
 * copied into fields. The body is read into a byte array before the body is closed. The text and
 * data accessors check for the main thread and then serve from memory, and fetch hands those bytes
 * to a reader.
 */
package unnamed

import okhttp3.Response
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientOnMainThreadException
import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate

/**
 * Network response that reads the whole body into memory when constructed.
 */
class NetworkClientResponse(
    response: Response,
) : NetworkResponse2() {

    /**
     * A missing body becomes an empty array, so getText then returns an empty string.
     */
    val bodyAsBytes: ByteArray = response.body?.bytes() ?: ByteArray(0)
    val statusCode = response.code
    val statusText = response.message
    val headers = SetCookies(response.headers, 1.toByte())
    val requestTime = response.receivedResponseAtMillis
    val url = response.request.url.toString()
    /**
     * True only when the request carries a CacheTag whose fromCache is true; with no tag it is
     * false.
     */
    val fromCache = response.request.tag(CacheTag::class.java)?.fromCache == true

    /**
     * Initializers run in source order, so the bytes are already read when the body is closed
     * here. Moving this block above bodyAsBytes would close the body before it is read.
     */
    init {
        response.body?.close()
    }

    override suspend fun getData(): Any {
        MainThreadGuard.check(NetworkClientOnMainThreadException(message = "NetworkClientResponse.body() should only be called on a background thread"))
        return bodyAsBytes
    }

    override suspend fun getText(): String {
        MainThreadGuard.check(NetworkClientOnMainThreadException(message = "NetworkClientResponse.bodyAsText() should only be called on a background thread"))
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
        return String(bodyAsBytes)
    }

    override suspend fun fetch(reader: BodyReader): Any? {
        // The cast holds because getData returns bodyAsBytes.
        return reader.read(getData() as ByteArray)
    }

    override fun getRequest(): RequestHandlerBase {
        return headers
    }

    override fun getName(): String {
        return url
    }

    /**
     * The date comes from OkHttp's receivedResponseAtMillis, the moment the response arrived.
     */
    override fun getDate(): NetworkGMTDate {
        return GmtDates.toGmtDate(requestTime)
    }

    override fun getResponse(): HttpStatus {
        return HttpStatus(statusCode, statusText)
    }
}
