/*
 * Builds Retrofit clients for the two kids-profile services from a base URL and OkHttp client that
 * the caller supplies. Each service gets its own Gson converter with its own set of type adapters.
 * Both clients use NetworkResponseAdapterFactory, so their suspend methods return NetworkResponse
 * results. Each converter is created once, on first use, and shared by every client built after
 * that, while each create call makes a new Retrofit instance.
 */
package ru.renritec.kidsprofile.api.data.remote.network.api

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.renritec.kidsprofile.api.data.model.Avatars
import ru.renritec.kidsprofile.api.data.model.ChildProfile
import ru.renritec.kidsprofile.api.data.model.ErrorResponse
import ru.renritec.kidsprofile.api.data.remote.adapter.ChildProfileTypeAdapter
import ru.renritec.kidsprofile.api.data.remote.adapter.ErrorResponseTypeAdapter
import ru.renritec.kidsprofile.api.data.remote.adapter.SquirrelAvatarTypeAdapter
import ru.renritec.rutubeapi.wrapper.NetworkResponseAdapterFactory

internal object KidsProfileApiFactory {

    /**
     * Used only for the avatar and appearance service; unlike the other converter, it registers
     * the Avatars adapter but no ErrorResponse adapter.
     */
    private val gsonForSquirrelApi by lazy {
        GsonBuilder().apply {
            registerTypeAdapter(Avatars::class.java, SquirrelAvatarTypeAdapter())
            registerTypeAdapter(ChildProfile::class.java, ChildProfileTypeAdapter())
        }.create().let {
            GsonConverterFactory.create(it)
        }
    }

    /**
     * Used for the child-account service; it adds the ErrorResponse adapter and has no Avatars
     * adapter.
     */
    private val gsonForRuPassApi by lazy {
        GsonBuilder().apply {
            registerTypeAdapter(ChildProfile::class.java, ChildProfileTypeAdapter())
            registerTypeAdapter(ErrorResponse::class.java, ErrorResponseTypeAdapter())
        }.create().let {
            GsonConverterFactory.create(it)
        }
    }

    fun createKidsSquirrelApi(baseUrl: String, okHttpClient: OkHttpClient): KidsSquirrelApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(gsonForSquirrelApi)
            .build()
            .create(KidsSquirrelApi::class.java)


    fun createKidsRuPassApi(baseUrl: String, okHttpClient: OkHttpClient): KidsRuPassApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(gsonForRuPassApi)
            .build()
            .create(KidsRuPassApi::class.java)

}
