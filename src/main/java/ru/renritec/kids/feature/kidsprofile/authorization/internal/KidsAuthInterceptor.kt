/*
 * Adds the current token, without refreshing, to each outgoing request whose Retrofit method
 * carries KidsAuthenticated; if the annotation is absent or the token is null, the original
 * request proceeds unchanged.
 */
package ru.renritec.kids.feature.kidsprofile.authorization.internal

import okhttp3.Interceptor
import okhttp3.Response
import ru.renritec.kids.feature.kidsprofile.authorization.KidsAuthorizationProvider

internal class KidsAuthInterceptor(
    private val authorizationProvider: KidsAuthorizationProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val newRequest = chain.request().modifyByAuthenticatedAnnotationOrNull(
            authorizationProvider = authorizationProvider,
            withRefresh = false
        )

        return chain.proceed(newRequest ?: chain.request())
    }
}
