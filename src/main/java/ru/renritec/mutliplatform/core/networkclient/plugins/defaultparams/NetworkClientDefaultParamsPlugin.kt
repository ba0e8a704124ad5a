/*
 * Adds configured default headers and query parameters to each request given to intercept, then
 * hands the builder on down the chain. The config object made by createConfig is kept and read
 * again on every request.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.defaultparams

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.util.appendIfNameAbsent

import kotlinx.coroutines.flow.Flow

import ru.renritec.multiplatform.core.networkclient.plugins.defaultparams.api.DefaultParamsConfig
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin

class NetworkClientDefaultParamsPlugin : NetworkClientPlugin<DefaultParamsConfig> {

    override val tag: String
        get() = "NetworkClientDefaultParamsPlugin"

    /**
     * Set only by createConfig; calling intercept before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: DefaultParamsConfig

    override fun createConfig(): DefaultParamsConfig {
        return DefaultParamsConfig().also { config = it }
    }

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        requestBuilder.header(key = HttpHeaders.UserAgent, value = config.userAgent)
        config.headers.forEach { (key, value) -> requestBuilder.header(key, value) }
        // Providers run anew on each request; a null result adds no header.
        config.headersProvider.forEach { (key, value) -> value()?.let { requestBuilder.header(key, it) } }
        // Names already in the URL are kept, e.g. a request with page=2 and a default page=1 stays
        // page=2.
        config.queryParams.forEach { (key, value) -> requestBuilder.url.parameters.appendIfNameAbsent(key, value) }
        config.queryParamProviders.forEach { (key, value) -> value()?.let { requestBuilder.url.parameters.appendIfNameAbsent(key, it) } }
        return requestChain(requestBuilder)
    }
}
