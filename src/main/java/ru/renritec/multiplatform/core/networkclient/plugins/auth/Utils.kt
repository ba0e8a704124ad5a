/*
 * Adapts an AuthProvider into a KtorAuthProvider whose behavior is keyed by the request's
 * authorization config. A request is handled only when its config names the same provider type.
 * The config's auth type then decides whether the token travels as a Bearer Authorization header
 * or as a jwt cookie. Token fetch and refresh are delegated to the wrapped provider.
 */
package ru.renritec.multiplatform.core.networkclient.plugins.auth

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthProviderType
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.AuthType
import ru.renritec.multiplatform.core.networkclient.plugins.auth.cofiguration.getAuthorizationConfig
import ru.renritec.multiplatform.core.networkclient.plugins.auth.ktor.KtorAuthProvider

/**
 * Создает [KtorAuthProvider] из [AuthProvider].
 *
 * @param providerType тип [AuthProvider], который сопоставляется с [KtorAuthProvider].
 */
fun AuthProvider.createKtorAuthProvider(providerType: AuthProviderType): KtorAuthProvider {
    // Captured so the anonymous object's overrides call the wrapped provider rather than resolving
    // this to the object itself.
    val authProvider = this
    return object : KtorAuthProvider {

        override fun isApplicable(requestBuilder: HttpRequestBuilder): Boolean {
            // A request with no authorization config yields null, which never equals the non-null
            // providerType, so such a request is not applicable.
            return requestBuilder.getAuthorizationConfig()?.authProviderType == providerType
        }

        /**
         * The header token argument is ignored, and the refresh is delegated without knowing which
         * token failed.
         */
        override suspend fun refreshToken(jwtTokenFromHeader: String?): Boolean = authProvider.refreshToken()

        override suspend fun getAuthToken(): String? = authProvider.getToken()

        override fun getJwtTokenFromHeader(requestBuilder: HttpRequestBuilder): String? =
            when (requestBuilder.getAuthorizationConfig()?.authType) {
                // For example, the header value "Bearer abc" yields abc, and a value without that
                // prefix is returned unchanged.
                AuthType.BEARER -> requestBuilder.headers[HttpHeaders.Authorization]?.removePrefix("Bearer ")
                // Splits the Cookie header on semicolons and trims each entry, so "a=1; jwt=xyz"
                // gives xyz, and a header with no jwt entry gives null.
                AuthType.JWT_COOKIE -> requestBuilder.headers[HttpHeaders.Cookie]?.split(';')
                    ?.map { it.trim() }?.firstOrNull { it.startsWith("jwt=") }?.removePrefix("jwt=")
                null -> null
            }

        override suspend fun addRequestHeaders(requestBuilder: HttpRequestBuilder) {
            // Without a token no header is touched, so the request keeps whatever headers it
            // already had.
            val token = authProvider.getToken() ?: return
            with(requestBuilder.headers) {
                when (requestBuilder.getAuthorizationConfig()?.authType) {
                    AuthType.BEARER -> {
                        // Removing first leaves a single Authorization header instead of adding a
                        // second value.
                        remove(HttpHeaders.Authorization)
                        append(HttpHeaders.Authorization, "Bearer $token")
                    }

                    AuthType.JWT_COOKIE -> {
                        // Replaces the whole Cookie header, so any other cookies already on the
                        // request are dropped.
                        remove(HttpHeaders.Cookie)
                        append(HttpHeaders.Cookie, "jwt=$token")
                    }

                    null -> Unit
                }
            }
        }
    }
}
