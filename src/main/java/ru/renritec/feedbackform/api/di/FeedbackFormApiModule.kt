/*
 * Defines a Koin module that holds one FeedbackFormApi, built by RetrofitProvider from its own
 * OkHttpClient and a Gson taken from the container.
 */
package ru.renritec.feedbackform.api.di

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.dsl.module
import ru.renritec.feedbackform.api.network.FeedbackFormApi
import ru.renritec.feedbackform.api.network.RetrofitProvider
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor
import ru.renritec.rutubeapi.network.interceptor.attachDeviceIdInterceptor

val feedbackFormApiModule = module(createdAtStart = false) {

    // Both get() calls run on first resolution, so DeviceIdInterceptor and Gson must be registered
    // in a loaded module by then.
    single<FeedbackFormApi> {
        RetrofitProvider().createFeedbackFormApi(
            OkHttpClient.Builder()
                .attachDeviceIdInterceptor(get<DeviceIdInterceptor>())
                .build(),
            get<Gson>()
        )
    }
}
