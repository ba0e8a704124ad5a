package ru.renritec.dranevik.network.service.authorization

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the bearer token on requests of methods marked [Authenticated]; other requests go as they
 * are.
 */
internal class AuthInterceptor(
    private val authorizationProvider: AuthorizationProvider,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val authorized = request.modifyByAuthenticatedAnnotationOrNull(authorizationProvider, false)
        return chain.proceed(authorized ?: request)
    }
}
