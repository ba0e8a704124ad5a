/*
 * Rebuilds a request with an Authorization Bearer header when its Retrofit method carries
 * @Authenticated, refreshing the token first if asked. Otherwise it returns null.
 */
package ru.renritec.dranevik.network.service.authorization

import okhttp3.Request
import retrofit2.Invocation

internal fun Request.modifyByAuthenticatedAnnotationOrNull(
    authorizationProvider: AuthorizationProvider,
    withRefresh: Boolean
): Request? {
    val invocation = tag(Invocation::class.java)
    val method = invocation?.method()

    return if (method?.getAnnotation(Authenticated::class.java) != null) {
        if (withRefresh) authorizationProvider.refreshToken()
        val token = authorizationProvider.getToken()
        // A null token gives null, not the original request.
        val requestWithHeaders = token?.let {
            newBuilder()
                .header("Authorization", "Bearer $it")
                .build()
        }
        requestWithHeaders
    } else {
        null
    }
}
