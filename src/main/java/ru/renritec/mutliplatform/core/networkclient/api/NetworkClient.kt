/*
 * Contract for HTTP requests configured through a request-builder lambda, run once as a suspending
 * call or as a flow, plus plugin lookup by tag.
 */
package ru.renritec.mutliplatform.core.networkclient.api

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.flow.Flow

interface NetworkClient {
    val httpClient: HttpClient

    /**
     * Execute http request
     */
    suspend fun executeRequest(block: HttpRequestBuilder.() -> Unit): NetworkClientResponse

    fun executeAsFlow(block: HttpRequestBuilder.() -> Unit): Flow<NetworkClientResponse>

    fun getPlugin(tag: String): NetworkClientPlugin<*>

}
