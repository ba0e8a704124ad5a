package ru.renritec.mutliplatform.core.networkclient.plugins.cache

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin
import ru.renritec.mutliplatform.core.networkclient.plugins.cache.storage.LruStorage

/**
 * Installs Ktor's HttpCache over two LRU stores: [userCache] keeps the responses cached as
 * private (the signed-in user's own), [feedCache] the public ones. Looked up through
 * NetworkClient.getCachePlugin; the sign-out empties both.
 */
class NetworkClientCachePlugin(
    userCacheSize: Int,
    feedCacheSize: Int,
) : NetworkClientPlugin<Unit> {

    override val tag: String
        get() = NetworkClientCachePlugin::class.qualifiedName.orEmpty()

    internal val userCache = LruStorage(userCacheSize)
    internal val feedCache = LruStorage(feedCacheSize)

    override fun createConfig() = Unit

    override fun installKtorPlugin(httpClientConfig: HttpClientConfig<*>, configBuilder: Unit.() -> Unit) {
        httpClientConfig.install(HttpCache) {
            privateStorage(userCache)
            publicStorage(feedCache)
        }
    }

    /** The cache works inside the Ktor client, so requests pass on unchanged. */
    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>
    ): Flow<HttpResponse> = requestChain(requestBuilder)
}
