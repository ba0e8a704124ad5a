/*
 * Wraps requests that opt into retrying so their response flow is run again on signals from one
 * shared ConnectionRetryDelegate; all other requests pass through unchanged. On construction it
 * subscribes to the connectivity provider's network state in its own IO scope and hands each state
 * to NetworkStateHandler. intercept chooses per request, combines an initial signal with the
 * delegate's retry signals, and registers a completion handler on the result. release cancels that
 * scope, which stops network observation and makes later forceRetry calls launch nothing.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver

import androidx.datastore.core.z_2
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import networkplugin.NetworkClientPlugin
import networkutils.create
import networkutils.retryingRequestConfig
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.delegate.ConnectionRetryDelegate
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.delegate.RetryCombiner
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.delegate.RetryOnCompletion
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.delegate.RetryTransform
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

/**
 * Плагин для обработки ошибок сети.
 * Если для запроса включён повтор (аннотацией или атрибутом [RetryAttributeKeys.RetryEnabled]),
 * тогда запрос пытается выполниться заново по сигналу [ConnectionRetryDelegate].
 */
public class ConnectionRetriverPlugin(
    private val networkConnectivityProvider: NetworkConnectivityProvider =
        NetworkConnectivityProvider.create(),
) : NetworkClientPlugin {
    private val pluginScope = CoroutineScope(Dispatchers.IO)

    /**
     * The same delegate instance is used by every retrying request, the network state handler,
     * observeOnFailedRequests and forceRetry.
     */
    internal val connectionRetryDelegate = ConnectionRetryDelegate()

    /**
     * Следим за изменением статуса сети.
     */
    init {
        z_2(networkConnectivityProvider.networkStateAsStateFlow, 6)
            .onEach(NetworkStateHandler(this))
            .launchIn(pluginScope)
    }

    /**
     * The plugin takes no configuration, so it returns null.
     */
    override fun createConfig(): Nothing? = null

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>,
    ): Flow<HttpResponse> {
        // Повтор включён, если у запроса есть конфигурация ожидания сети или атрибут RetryEnabled равен true
        val isRetryingRequest = requestBuilder.retryingRequestConfig != null ||
            requestBuilder.attributes.getOrNull(RetryAttributeKeys.RetryEnabled) == true
        return if (isRetryingRequest) {
            val connectionRetryDelegate = this.connectionRetryDelegate
            // The chain is built once, and this same flow is passed to the combiner, the transform
            // and the completion handler.
            val responseFlow = requestChain(requestBuilder)
            // The config's isSilence wins; only when there is no config is the Silence attribute
            // read, and with neither the request is not silent. For example, no config and Silence
            // set to true gives silent mode.
            val silentMode = requestBuilder.retryingRequestConfig?.isSilence
                ?: requestBuilder.attributes.getOrNull(RetryAttributeKeys.Silence)
                ?: false
            // The leading Unit starts the first attempt at once; without it the request would wait
            // for the delegate to emit.
            val retrySignals = merge(flowOf(Unit), connectionRetryDelegate.retrySignals)
            // flatMapConcat handles one signal at a time, so a signal that arrives during an
            // attempt waits until that attempt's flow finishes.
            WrappedFlow(
                z_2(
                    RetryCombiner(retrySignals, connectionRetryDelegate, responseFlow)
                        .flatMapConcat(
                            RetryTransform(requestBuilder, responseFlow, connectionRetryDelegate, silentMode),
                        ),
                    8,
                ),
                1,
            ).onCompletion(
                RetryOnCompletion(
                    delegate = connectionRetryDelegate,
                    attempt = responseFlow,
                ),
            )
        } else {
            // Requests with no retry config and no true RetryEnabled attribute get the default
            // plugin behaviour.
            super.intercept(requestBuilder, requestChain)
        }
    }

    /**
     * Информация о запросах с ошибками сетями.
     */
    public fun observeOnFailedRequests(): Flow<List<ConnectionFailedRequestInfo>> {
        return WrappedFlow(z_2(connectionRetryDelegate.failedRequests, 7), 0)
    }

    public fun forceRetry() {
        pluginScope.launch {
            connectionRetryDelegate.forceRetry()
        }
    }

    /**
     * Reads the provider's current state once, instead of observing it as a flow.
     */
    public val hasInternet: Boolean
        get() = networkConnectivityProvider.networkState.hasInternet

    public fun release() {
        pluginScope.cancel()
    }

    override val tag: String
        get() = TAG

    public companion object {
        public const val TAG: String = "ConnectionRetriverPlugin"
    }
}
