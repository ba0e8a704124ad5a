/*
 * Builds ExoPlayer media sources for stream URLs that read through the disk cache from
 * DiskCacheProvider. Cache misses are fetched with a default upstream data source. A new factory
 * chain is built on every call.
 */
package ru.renritec.rutubeplayer.player.controller.ads.yndx

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class MediaSourceCreator(
    private val context: Context
) {

    fun createMediaSource(streamUrl: String): MediaSource {
        // The cache is requested from DiskCacheProvider on each call, and this class keeps no
        // reference to it.
        val cache = DiskCacheProvider.getCache(context)

        val mediaItem = MediaItem.fromUri(streamUrl)

        // "ad player" is the user agent sent with upstream requests.
        val upstreamDataSourceFactory = DefaultDataSourceFactory(context, "ad player")

        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)

        // DefaultMediaSourceFactory chooses the source type from the URI, so every stream format
        // goes through the same cached data path.
        return DefaultMediaSourceFactory(cacheDataSourceFactory)
            .createMediaSource(mediaItem)
    }

}
