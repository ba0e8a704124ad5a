/*
 * Connects auth providers to the Ktor client and chooses an authorization config for each request.
 * createConfig stores the Config it returns, and installKtorPlugin, intercept and
 * getParentAuthToken later read that same instance. So createConfig must run first, because
 * reading pluginConfig earlier throws IllegalStateException. Child and parent providers set on
 * Config are registered with KtorAuthPlugin.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth

import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations.getAuthorizationConfigFromAnnotations
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthProviderType
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthorizationConfig
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthConfigAttributeKey
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.getAuthorizationConfig
import ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor.KtorAuthPlugin
import ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor.KtorAuthProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientPlugin
import kotlin.properties.Delegates

class NetworkClientAuthPlugin : NetworkClientPlugin<NetworkClientAuthPlugin.Config> {

    companion object {
        const val TAG: String = "NetworkClientAuthPlugin"
    }

    /**
     * Set only by createConfig; notNull makes an earlier read fail instead of yielding null.
     */
    private var pluginConfig: Config by Delegates.notNull()

    /**
     * Текущий токен родительской учетки.
     */
    suspend fun getParentAuthToken(): String? {
        // Returns null when no parent provider was installed.
        return pluginConfig.parentAuthProvider?.getAuthToken()
    }

    override val tag: String = TAG

    override fun installKtorPlugin(httpClientConfig: HttpClientConfig<*>, configBuilder: Config.() -> Unit) {
        httpClientConfig.install(KtorAuthPlugin) {
            // Only providers that were set are added, with the child provider registered before
            // the parent.
            pluginConfig.childAuthProvider?.let { authProvider ->
                addAuthProvider(authProvider)
            }
            pluginConfig.parentAuthProvider?.let { authProvider ->
                addAuthProvider(authProvider)
            }
        }
    }

    override fun intercept(
        requestBuilder: HttpRequestBuilder,
        requestChain: (HttpRequestBuilder) -> Flow<HttpResponse>,
    ): Flow<HttpResponse> {
        // Annotations take priority over a config already stored in the request attributes. Only
        // when both are missing is the default used, and it is also written into the attributes so
        // later steps see the same config.
        val authorizationConfig: AuthorizationConfig = requestBuilder.getAuthorizationConfigFromAnnotations()
            ?: requestBuilder.getAuthorizationConfig()
            ?: pluginConfig.defaultAuthConfig.also {
                requestBuilder.attributes.put(AuthConfigAttributeKey, it)
            }

        // KtorAuthPlugin is signalled by the presence of this key alone; the Unit value carries
        // nothing.
        if (authorizationConfig.circuitBreaker) {
            requestBuilder.attributes.put(KtorAuthPlugin.authCircuitBreaker, Unit)
        }

        return requestChain(requestBuilder)
    }

    override fun createConfig(): Config {
        return Config().also { pluginConfig = it }
    }

    class Config {
        /**
         * This is a val, so defaultAuthConfig(block) changes this one instance in place, and every
         * request that falls back to the default shares it.
         */
        internal val defaultAuthConfig: AuthorizationConfig = AuthorizationConfig()
        internal var childAuthProvider: KtorAuthProvider? = null
        internal var parentAuthProvider: KtorAuthProvider? = null

        fun defaultAuthConfig(block: AuthorizationConfig.() -> Unit) {
            defaultAuthConfig.apply(block)
        }

        /**
         * Calling this again replaces the earlier child provider.
         */
        fun installChildAuthProvider(authProvider: AuthProvider) {
            childAuthProvider = authProvider.createKtorAuthProvider(AuthProviderType.CHILD)
        }

        /**
         * Calling this again replaces the earlier parent provider.
         */
        fun installParentAuthProvider(authProvider: AuthProvider) {
            parentAuthProvider = authProvider.createKtorAuthProvider(AuthProviderType.PARENT)
        }
    }
}
