/*
 * Wraps a Ktor response so that only its headers differ. Every other property is a getter that
 * reads the origin on each access, including the call, status, timing, coroutine context and raw
 * body.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator

import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import kotlin.coroutines.CoroutineContext

/**
 * Written from its caller, CacheControlEmulator: the origin response with its headers replaced by
 * newHeaders; everything else is read from the origin.
 */
internal class ResponseWithHeaders(
    private val originResponse: HttpResponse,
    newHeaders: Headers,
) : HttpResponse() {
    override val call: HttpClientCall get() = originResponse.call
    override val status: HttpStatusCode get() = originResponse.status
    override val version: HttpProtocolVersion get() = originResponse.version
    override val requestTime: GMTDate get() = originResponse.requestTime
    override val responseTime: GMTDate get() = originResponse.responseTime
    /**
     * This is a stored value, unlike the getters around it, so it is fixed when the wrapper is
     * built.
     */
    override val headers: Headers = newHeaders
    override val coroutineContext: CoroutineContext get() = originResponse.coroutineContext

    /**
     * The opt-in matches the overridden member. The body is whatever the origin's rawContent
     * returns at the time of each read.
     */
    @InternalAPI
    override val rawContent: ByteReadChannel get() = originResponse.rawContent
}
