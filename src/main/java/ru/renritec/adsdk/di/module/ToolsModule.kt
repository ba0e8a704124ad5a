/*
 * Provides helper tools: a URL parameter filler backed by the data providers store, a media
 * chooser, and a factory for online config fetchers. The two tools are cached lazily, while each
 * onlineConfigFetcherFactory call builds a new Retrofit service over the shared OkHttp client.
 */
package ru.renritec.adsdk.di.module

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.renritec.adsdk.backend.core.internal.onlineconfig.OnlineConfigFetcher
import ru.renritec.adsdk.backend.core.internal.onlineconfig.OnlineConfigFetcherImpl
import ru.renritec.adsdk.backend.core.internal.onlineconfig.datasource.OnlineConfigDataSource
import ru.renritec.adsdk.backend.tools.MediaChooser
import ru.renritec.adsdk.backend.tools.UrlParamFiller

internal class ToolsModule(
    dataProvidersModule: DataProvidersModule,
    private val networkModule: NetworkModule
) {
    val urlParamFiller: UrlParamFiller by lazy {
        UrlParamFiller(dataProvidersModule.dataProvidersDB)
    }

    val mediaChooser: MediaChooser by lazy {
        MediaChooser()
    }

    fun onlineConfigFetcherFactory(): OnlineConfigFetcher {
        // The Gson converter parses JSON responses, and relative endpoint paths resolve under the
        // base URL, whose trailing slash Retrofit requires.
        val onlineConfigDataSource = Retrofit.Builder()
            .client(networkModule.okhttpClient)
            .baseUrl("https://config.example/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OnlineConfigDataSource::class.java)
        return OnlineConfigFetcherImpl(onlineConfigDataSource)
    }
}
