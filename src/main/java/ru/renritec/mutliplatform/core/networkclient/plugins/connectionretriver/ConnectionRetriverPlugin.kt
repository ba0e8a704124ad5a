/*
 * Retries requests that failed on connection errors once the connectivity provider reports
 * internet. On construction the plugin subscribes to the provider's state flow on an IO scope and,
 * for each state with internet, asks its ConnectionRetryDelegate to retry failed requests;
 * forceRetry does the same on demand. intercept sends only annotated or attribute-enabled requests
 * through the delegate, and observeOnFailedRequests exposes the delegate's flow of failed
 * requests.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.annotations.hasAwaitConnectionAnnotation
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.delegate.ConnectionRetryDelegate
import ru.renritec.mutliplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider

/**
 * Плагин, автоматически пытающийся повторить запрос, если он завершился неудачно из-за проблем с соединиением,
 * когда networkConnectivityProvider сообщает о наличии интернета.
 */
class ConnectionRetriverPlugin(
    private val networkConnectivityProvider: NetworkConnectivityProvider
) : NetworkClientPlugin<Unit> {

    /** The tag connectionRetriverPlugin looks the plugin up by. */
    override val tag: String = ConnectionRetriverPlugin::class.qualifiedName.orEmpty()

    /**
     * The plugin takes no configuration, so its config type is Unit.
     */
    override fun createConfig() = Unit

    /**
     * Shared by the connectivity subscription and forceRetry, so both kinds of retry run on the IO
     * dispatcher.
     */
    private val pluginScope = CoroutineScope(Dispatchers.IO)
    /**
     * A single delegate serves intercept, both retry paths and observers.
     */
    private val connectionRetryDelegate: ConnectionRetryDelegate = ConnectionRetryDelegate()

    /**
     * Must stay below the two fields above, because it reads pluginScope and
     * connectionRetryDelegate, which would still be null if this block came first.
     */
    init {
        // States without internet are dropped by the filter, so a retry runs only when internet is
        // reported.
        networkConnectivityProvider.observe()
            .filter { it.hasInternet }
            .onEach { connectionRetryDelegate.retryFailedRequests() }
            .launchIn(scope = pluginScope)
    }

    fun observeOnFailedRequests(): Flow<List<ConnectionFailedRequestInfo>> {
        return connectionRetryDelegate.observeOnFailedRequests()
    }

    /** Whether the provider's current state reports internet. */
    val hasInternet: Boolean
        get() = networkConnectivityProvider.getNetworkState().hasInternet

    /**
     * Принудительно повторить все неудавшиеся по причине ошибки соединения запросы
     */
    fun forceRetry() {
        // Returns at once; the retry itself runs asynchronously in pluginScope.
        pluginScope.launch {
            connectionRetryDelegate.retryFailedRequests()
        }
    }

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> {
        // Either the annotation or the request attribute turns on wrapping; any other request gets
        // the chain's flow unchanged.
        return if (requestBuilder.hasAwaitConnectionAnnotation() || requestBuilder.isConnectionRetriverEnabled) {
            // The builder is passed alongside the chained flow.
            connectionRetryDelegate.wrapRequestFlow(requestChain(requestBuilder), requestBuilder)
        } else {
            requestChain(requestBuilder)
        }
    }
}
