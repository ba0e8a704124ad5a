/*
 * Runs HTTP requests through a chain of configured plugins that ends in a real Ktor call, and
 * wraps the responses. Each request starts a new iterator over the plugin array, and every link
 * takes the next plugin, so a plugin sees the request before the links after it. The Ktor client
 * is built lazily: from the forced client when one is given, otherwise from the factory. Both
 * paths merge in the same plugin configuration and engine dispatcher. A request timeout that
 * reaches the caller wrapped in a cancellation is unwrapped so that callers see the timeout
 * itself.
 */
package ru.renritec.mutliplatform.core.networkclient.runtime

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin as KtorNetworkClientPlugin
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.mutliplatform.core.networkclient.ktorfactory.KtorClientFactory

internal class NetworkClientImpl(
    internal val config: NetworkClientConfig,
    private val clientDispatcher: CoroutineDispatcher,
    private val forceHttpClient: HttpClient? = null
) : NetworkClient, RequestExecutor, ru.renritec.ktorfit.internal.RequestExecutor {
    /**
     * Lazy, so the plugin map is read once, on first use, and the array is then shared by all
     * requests.
     */
    private val plugins by lazy { loadPlugins() }
    override val httpClient by lazy { createHttpClient() }

    override suspend fun execute(block: HttpRequestBuilder.() -> Unit): HttpResponse {
        val builder = HttpRequestBuilder()
        block(builder)
        // first() takes the first response the chain emits and drops the rest.
        val response = buildRequestChain(plugins.iterator()).invoke(builder).first()
        return NetworkClientResponseImpl(response).ktorHttpResponse
    }

    override fun executeAsFlow(block: HttpRequestBuilder.() -> Unit): Flow<NetworkClientResponse> {
        // The chain's Flow is emitted as one element and then flattened by flatMapMerge. Any
        // error, including one thrown while building the request, reaches the catch. flowOn moves
        // all of this work onto clientDispatcher.
        return flow {
            val requestBuilder = HttpRequestBuilder().apply(block)
            emit(buildRequestChain(plugins.iterator()).invoke(requestBuilder))
        }
            .flatMapMerge { it }
            .map { NetworkClientResponseImpl(it) }
            .catch { throw unwrapRequestTimeoutException(it) }
            .flowOn(clientDispatcher)
    }

    override suspend fun executeRequest(block: HttpRequestBuilder.() -> Unit): NetworkClientResponse {
        try {
            // Only the first response is taken, and the flow is cancelled after it. Every failure,
            // including a timeout unwrapped from a cancellation, is rethrown as the converted
            // exception.
            return executeAsFlow(block).first()
        } catch (e: Throwable) {
            throw unwrapRequestTimeoutException(e).toNetworkClientException()
        }
    }

    /**
     * Map.getValue throws NoSuchElementException for an unknown tag instead of returning null.
     */
    override fun getPlugin(tag: String) = config.plugins.getValue(tag)

    // Each plugin intercepts the request and delegates to the rest of the chain;
    // the last link performs the actual HTTP call.
    private fun buildRequestChain(
        iterator: Iterator<NetworkClientPlugin<*>>
    ): (HttpRequestBuilder) -> Flow<HttpResponse> = { requestBuilder ->
        if (iterator.hasNext()) {
            // The iterator is shared by the whole chain, so calling the next link consumes the
            // following plugin.
            val plugin = iterator.next() as? KtorNetworkClientPlugin<*>
                ?: error("Plugin must implement KtorNetworkClientPlugin")
            plugin.intercept(requestBuilder, buildRequestChain(iterator))
        } else {
            // The terminal link, reached once every plugin is consumed; with no plugins, it runs
            // directly.
            flow { emit(httpClient.request(requestBuilder)) }
        }
    }

    /**
     * Only cancellations are searched. For example, a cancellation caused by a
     * HttpRequestTimeoutException returns that timeout, while an IOException is returned
     * unchanged.
     */
    private fun unwrapRequestTimeoutException(throwable: Throwable): Throwable {
        return when (throwable) {
            is CancellationException -> findHttpRequestTimeoutException(throwable) ?: throwable
            else -> throwable
        }
    }

    private fun findHttpRequestTimeoutException(throwable: Throwable?): HttpRequestTimeoutException? {
        var current: Throwable? = throwable
        while (current != null) {
            if (current is HttpRequestTimeoutException) {
                return current
            }
            // takeIf stops the walk when an exception is its own cause, which would otherwise loop
            // forever.
            current = current.cause.takeIf { it !== current }
        }
        return null
    }

    private fun loadPlugins(): Array<NetworkClientPlugin<*>> {
        val plugins = config.plugins.values

        return plugins.toTypedArray()
    }

    private fun createHttpClient(): HttpClient {
        if (forceHttpClient != null) {
            // config() derives a new client from the forced one and applies the same setup. A null
            // result falls through to the factory.
            forceHttpClient.config(::configureForceHttpClient)?.let { return it }
        }

        return KtorClientFactory.create(::configureHttpClient)
    }

    private fun configureHttpClient(httpConfig: HttpClientConfig<*>) {
        httpConfig.installSupportedPlugins()
        httpConfig.engine { dispatcher = clientDispatcher }
    }

    private fun configureForceHttpClient(httpConfig: HttpClientConfig<*>) {
        httpConfig.installSupportedPlugins()
        httpConfig.engine { dispatcher = clientDispatcher }
    }

    private fun HttpClientConfig<*>.installSupportedPlugins() {
        // The cast lets the plugin configuration be merged with +=, which requires the engine
        // config type to match.
        @Suppress("UNCHECKED_CAST")
        (this as HttpClientConfig<HttpClientEngineConfig>) += config.pluginsConfig
    }

}
