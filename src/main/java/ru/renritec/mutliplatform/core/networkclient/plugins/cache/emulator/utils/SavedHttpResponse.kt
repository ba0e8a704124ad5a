/*
 * Rebuilds a response around a body that has already been read so that it can be replayed. Status,
 * version, timestamps and headers are copied from the original response, while the content comes
 * from the stored bytes.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.utils

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class SavedHttpResponse(
    override val call: SavedHttpCall,
    body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {
    /**
     * Adding this Job to the original context replaces that context's Job, so this response gets a
     * job of its own.
     */
    private val context = Job()

    override val status: HttpStatusCode = origin.status
    override val version: HttpProtocolVersion = origin.version
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    override val headers: Headers = origin.headers
    override val coroutineContext: CoroutineContext = origin.coroutineContext + context

    /**
     * The channel is created once per instance over the stored bytes, and reading it consumes it.
     */
    @InternalAPI
    override val rawContent: ByteReadChannel = ByteReadChannel(body)
}
