/*
 * Builds the FeedbackFormApi implementation from an HTTPS base URL made from the Koin-injected
 * host, the caller's OkHttp client and Gson conversion, plus an adapter factory that handles
 * NetworkResponse return types.
 */
package ru.renritec.feedbackform.api.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubeapi.wrapper.NetworkResponseAdapterFactory

internal class RetrofitProvider {
    /**
     * Resolved lazily from the global Koin container on first access, so a String named HOST must
     * be registered before createFeedbackFormApi runs.
     */
    private val host: String by KoinJavaComponent.inject(String::class.java, named("HOST"))

    fun createFeedbackFormApi(okHttpClient: OkHttpClient, gson: Gson): FeedbackFormApi {
        return Retrofit.Builder()
            .baseUrl(RtUrlUtils.makeUrl(SCHEME.HTTPS, host))
            .client(okHttpClient)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(FeedbackFormApi::class.java)
    }
}
