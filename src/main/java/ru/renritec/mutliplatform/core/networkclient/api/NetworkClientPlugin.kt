package ru.renritec.mutliplatform.core.networkclient.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow

interface NetworkClientPlugin<Config> {

    fun createConfig(): Config

    /**
     * Name under which this plugin is requested through NetworkClient.getPlugin.
     */
    val tag: String

    /** Installs what the plugin needs into the Ktor client; nothing by default. */
    fun installKtorPlugin(httpClientConfig: HttpClientConfig<*>, configBuilder: Config.() -> Unit) {}

    /** Handles the request and hands it on to [requestChain], the rest of the chain (by default unchanged). */
    fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> = requestChain(requestBuilder)
}
