/*
 * Builds a Retrofit Gson converter factory whose Gson instance reads and writes WatchedVideos
 * through WatchedHistoryTypeAdapter rather than default reflection. The object is itself a
 * no-argument function, so each invoke call creates a new builder, adapter and factory.
 */
package ru.renritec.watchhistory.api.data.remote.network.api

import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import ru.renritec.watchhistory.api.data.model.WatchedVideos
import ru.renritec.watchhistory.api.data.remote.adapter.WatchedHistoryTypeAdapter

/**
 * Provides a [GsonConverterFactory] with [WatchedHistoryTypeAdapter] registered for [WatchedVideos].
 */
internal object GsonForWatchedVideosApiProvider : () -> GsonConverterFactory {
    override fun invoke(): GsonConverterFactory {
        val gsonBuilder = GsonBuilder()
            .registerTypeAdapter(
                WatchedVideos::class.java,
                WatchedHistoryTypeAdapter(),
            )

        return GsonConverterFactory.create(gsonBuilder.create())
    }
}
