package ru.renritec.multiplatform.core.networkclient.plugins.auth

import authconfig.AuthProviderType
import authconfig.AuthorizationConfig
import authprovider.AuthProvider
import io.ktor.client.HttpClientConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import networkplugin.NetworkClientPlugin
import ru.renritec.multiplatform.core.networkclient.plugins.auth.annotations.getAuthorizationConfigFromAnnotations
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.getAuthConfigAttributeKey
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.getAuthorizationConfig
import ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor.KtorAuthPlugin
import ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor.KtorAuthProvider
import kotlin.properties.Delegates

class NetworkClientAuthPlugin : NetworkClientPlugin {

    companion object {
        const val TAG: String = "NetworkClientAuthPlugin"
    }

    /**
     * This is set only by createConfig. Reading it earlier throws IllegalStateException.
     */
    private var pluginConfig: Config by Delegates.notNull()

    /**
     * Текущий токен родительской учетки.
     */
    suspend fun getParentAuthToken(): String? {
        return pluginConfig.parentAuthProvider?.getAuthToken()
    }

    override fun getTag(): String = TAG

    override fun installKtorPlugin(httpClientConfig: HttpClientConfig<*>, configBuilder: HttpClientConfig<*>.() -> Unit) {
        // The child provider is registered before the parent. A missing provider is skipped.
        httpClientConfig.install(KtorAuthPlugin) {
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
        // Priority is request annotations, then a config already on the request, then the plugin
        // default. Only the default is written into the attributes, so later steps find it there
        // too.
        val authorizationConfig: AuthorizationConfig = requestBuilder.getAuthorizationConfigFromAnnotations()
            ?: getAuthorizationConfig(requestBuilder)
            ?: pluginConfig.defaultAuthConfig.also {
                requestBuilder.attributes.put(getAuthConfigAttributeKey(), it)
            }

        if (authorizationConfig.circuitBreaker) {
            // Only the presence of this key is checked, so Unit serves as the value.
            requestBuilder.attributes.put(KtorAuthPlugin.authCircuitBreaker, Unit)
        }

        return requestChain(requestBuilder)
    }

    override fun createConfig(): Config {
        return Config().also { pluginConfig = it }
    }

    class Config {
        internal val defaultAuthConfig: AuthorizationConfig = AuthorizationConfig()
        internal var childAuthProvider: KtorAuthProvider? = null
        internal var parentAuthProvider: KtorAuthProvider? = null

        /**
         * The block changes the same default instance. Repeated calls add to earlier settings
         * rather than replacing them.
         */
        fun defaultAuthConfig(block: AuthorizationConfig.() -> Unit) {
            defaultAuthConfig.apply(block)
        }

        /**
         * A second call replaces the earlier child provider.
         */
        fun installChildAuthProvider(authProvider: AuthProvider) {
            childAuthProvider = KtorAuthProviderImpl(AuthProviderType.CHILD, authProvider)
        }

        fun installParentAuthProvider(authProvider: AuthProvider) {
            parentAuthProvider = KtorAuthProviderImpl(AuthProviderType.PARENT, authProvider)
        }
    }
}
