/*
 * A client call whose response body is held in memory as a byte array, with the request and
 * response rewrapped so they belong to this call.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.utils

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

internal class SavedHttpCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : HttpClientCall(client) {

    init {
        this.request = SavedHttpRequest(this, request)
        this.response = SavedHttpResponse(this, responseBody, response)
    }

    /**
     * Builds a new channel over the same array on each call, so the body can be read again.
     */
    override suspend fun getResponseContent(): ByteReadChannel {
        return ByteReadChannel(this.responseBody)
    }

    override val allowDoubleReceive: Boolean = true
}
