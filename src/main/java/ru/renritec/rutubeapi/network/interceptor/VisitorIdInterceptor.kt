package ru.renritec.rutubeapi.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.renritec.rutubecore.manager.auth.AuthorizationManager

/**
 * Интерецптор добавляет к запросу id пользователя,
 * если он авторизован
 */
class VisitorIdInterceptor(private val authorizationManagerProvider: AuthorizationProvider) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        // No header is added when no user is signed in or the user has no id.
        userIdString?.let {
            newRequestBuilder.addHeader(HEADER_VISITOR_ID, it)
        }

        return chain.proceed(newRequestBuilder.build())
    }

    /**
     * This is read on every request, so sign-in and sign-out apply without rebuilding the client.
     */
    val userIdString: String?
        get() = authorizationManagerProvider.provide().authorizedUserValue?.userId?.toString()

    fun interface AuthorizationProvider {
        fun provide(): AuthorizationManager
    }
}
