package ru.renritec.rutubeplayer.player.controller.ads.yndx

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * Written from its caller (MediaSourceCreator): the disk cache that ad media is read through.
 * One SimpleCache per folder may exist in a process, so the instance is created once and shared.
 */
object DiskCacheProvider {

    private const val CACHE_DIR = "ad_media_cache"
    private const val CACHE_SIZE_BYTES = 100L * 1024 * 1024

    @Volatile
    private var cache: Cache? = null

    fun getCache(context: Context): Cache =
        cache ?: synchronized(this) {
            cache ?: SimpleCache(
                File(context.applicationContext.cacheDir, CACHE_DIR),
                LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES),
                StandaloneDatabaseProvider(context.applicationContext),
            ).also { cache = it }
        }
}
