// Written from its callers: TvProgramsClientPlugin's guide screen resolves TvProgramViewModel with koinViewModel(), and
// FeedTvUtils.resolveDependency builds TvProgramApi as a Retrofit on the API host (no Retrofit in the build: built here).
package ru.renritec.player.plugin.renritec.tv.programs.di

import java.lang.reflect.Type
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.player.plugin.renritec.tv.programs.presentation.TvProgramViewModel
import unnamed.TvProgramApi

/** The guide's API on the API host (its paths are relative to the host's root) and the guide's view model. */
val tvProgramsModule = module {
    single<TvProgramApi> {
        Retrofit.Builder()
            .baseUrl(get<RenritecHostProvider>().renritecHost)
            .client(OkHttpClient())
            .addConverterFactory(JsonBodyConverterFactory(Json { ignoreUnknownKeys = true }))
            .build()
            .create(TvProgramApi::class.java)
    }
    viewModel { TvProgramViewModel(get()) }
}

/** Decodes response bodies with kotlinx.serialization (the API's response classes are @Serializable). */
private class JsonBodyConverterFactory(private val json: Json) : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val deserializer = json.serializersModule.serializer(type)
        return Converter<ResponseBody, Any?> { body -> body.use { json.decodeFromString(deserializer, it.string()) } }
    }
}
