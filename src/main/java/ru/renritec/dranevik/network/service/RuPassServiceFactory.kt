/*
 * Builds the RuPassService proxy over one OkHttpClient with an authenticator and a chain of
 * interceptors, a Gson converter, and the base URL from the host provider. The client and
 * converter are lazy, so they are built on the first create() call and shared by later calls.
 */
package ru.renritec.dranevik.network.service

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.dranevik.network.interceptors.DefaultParametersInterceptor
import ru.renritec.dranevik.network.interceptors.RuPassDeviceIdInterceptor
import ru.renritec.dranevik.network.interceptors.TokenFinderInterceptor
import ru.renritec.dranevik.network.interceptors.UserAgentInterceptor
import ru.renritec.dranevik.network.service.authorization.AuthAuthenticator
import ru.renritec.dranevik.network.service.authorization.AuthInterceptor
import ru.renritec.dranevik.network.service.authorization.AuthorizationProvider

internal class RuPassServiceFactory(
    private val gsonProvider: () -> Gson,
    private val userAgent: String,
    private val authorizationProvider: AuthorizationProvider,
    private val deviceIdInterceptor: RuPassDeviceIdInterceptor,
    private val visitorIdInterceptor: Interceptor,
    private val hostProvider: RenritecHostProvider,
    private val defaultParameters: Map<String, String>,
) {

    private val okHttpClient by lazy {
        // OkHttp runs application interceptors in the order they are added, so AuthInterceptor
        // sees each request first and DefaultParametersInterceptor last; the authenticator runs
        // only when a response comes back 401.
        OkHttpClient.Builder()
            .authenticator(AuthAuthenticator(authorizationProvider))
            .addInterceptor(AuthInterceptor(authorizationProvider))
            .addInterceptor(TokenFinderInterceptor(gsonProvider.invoke()))
            .addInterceptor(UserAgentInterceptor(userAgent))
            .addInterceptor(deviceIdInterceptor)
            .addInterceptor(visitorIdInterceptor)
            .addInterceptor(DefaultParametersInterceptor(defaultParameters))
            .build()
    }


    /**
     * gsonProvider is invoked here and again for TokenFinderInterceptor, so each gets whatever
     * instance it returns then.
     */
    private val gsonConverter by lazy { GsonConverterFactory.create(gsonProvider.invoke()) }


    /**
     * Each call builds a new Retrofit instance and proxy; Retrofit rejects a base URL without a
     * trailing slash.
     */
    fun create(): RuPassService =
        Retrofit.Builder()
            .baseUrl(hostProvider.renritecHost)
            .client(okHttpClient)
            .addConverterFactory(gsonConverter)
            .build()
            .create(RuPassService::class.java)

}
