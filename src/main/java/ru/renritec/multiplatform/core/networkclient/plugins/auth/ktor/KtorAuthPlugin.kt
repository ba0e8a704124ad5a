package ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.KtorDsl

/**
 * Плагин, который отвечает за авторизацию. Может быть несколько источников, которые могут авторизовывать запросы.
 * Для этих источников авторизации создается [KtorAuthProvider], который автоматически установит в заголовок нужный токен.
 * Если таких источников несколько, то можно выбрать, какой использовать с помощью [KtorAuthProvider.isApplicable]
 */
@KtorDsl
public class KtorAuthPlugin private constructor(
    internal val providers: MutableList<KtorAuthProvider> = mutableListOf(),
) {
    /**
     * Providers keep insertion order and duplicates are not filtered. Add them inside the install
     * block so they are present when install runs.
     */
    public fun addAuthProvider(authProvider: KtorAuthProvider) {
        providers.add(authProvider)
    }

    /** Static plugin's object */
    public companion object Plugin : HttpClientPlugin<KtorAuthPlugin, KtorAuthPlugin> {

        /**
         * Ключ circuit breaker. Служит для того, чтобы прервать авторизацию, если она не получается.
         */
        private val AuthCircuitBreaker: AttributeKey<Unit> = AttributeKey("AuthCircuitBreaker", TypeInfo(Unit::class))

        /**
         * Ключ отсутствия токена.
         */
        private val NoTokenProvided: AttributeKey<Unit> = AttributeKey("NoTokenProvided", TypeInfo(Unit::class))

        /**
         * Ключ неудачного рефреша.
         */
        private val RefreshTokenFailed: AttributeKey<Unit> = AttributeKey("RefreshTokenFailed", TypeInfo(Unit::class))

        /**
         * Public getters expose the private marker keys so code outside the plugin can set or
         * check these request attributes.
         */
        public val authCircuitBreaker: AttributeKey<Unit>
            get() = AuthCircuitBreaker

        public val noTokenProvided: AttributeKey<Unit>
            get() = NoTokenProvided

        public val refreshTokenFailed: AttributeKey<Unit>
            get() = RefreshTokenFailed

        override val key: AttributeKey<KtorAuthPlugin> = AttributeKey("KtorAuthPlugin", TypeInfo(KtorAuthPlugin::class))

        /**
         * Each install gets a fresh instance, and the providers added in the block are the ones
         * the interceptors receive.
         */
        override fun prepare(block: KtorAuthPlugin.() -> Unit): KtorAuthPlugin =
            KtorAuthPlugin().apply(block)

        override fun install(
            plugin: KtorAuthPlugin,
            scope: HttpClient,
        ) {
            // Two hooks are needed: the State phase sees every request before sending, while the
            // HttpSend interceptor wraps the actual send, sees the response and may send again.
            scope.requestPipeline.intercept(HttpRequestPipeline.State, RequestAuthInterceptor(plugin))
            scope.plugin(HttpSend).intercept(SendAuthInterceptor(scope, plugin))
        }
    }
}
