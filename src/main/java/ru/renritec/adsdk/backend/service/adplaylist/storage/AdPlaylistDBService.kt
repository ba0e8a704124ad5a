/*
 * Keeps ad playlists per video in an LRU cache of up to maxStorageSize entries, and the cache
 * exists only between onStart and onStop. A read-write lock guards the cache reference and its
 * contents: lookups take the read lock, while start, stop, stores and removals take the write
 * lock. Before onStart or after onStop, lookups return null and stores return false.
 */
package ru.renritec.adsdk.backend.service.adplaylist.storage

import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ru.renritec.adsdk.backend.service.SupervisorControlService
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.collections.LruCache
import ru.renritec.adsdk.common.log.AdSdkLogger

internal class AdPlaylistDBService(private val maxStorageSize: Int = 20) :
    SupervisorControlService(), AdPlaylistDB, AdPlaylistDBMutable {
    override val logTag: String = "AdvertItemDB"

    private val storageGuard = ReentrantReadWriteLock()
    /**
     * Null while the service is stopped; each start replaces it with a fresh, empty cache, so
     * playlists do not survive a restart.
     */
    @Volatile private var storage: LruCache<VideoId, AdPlaylist?>? = null

    override fun onStart(player: ExoPlayer) {
        storageGuard.write  {
            storage = LruCache(maxStorageSize)
        }
    }

    override fun onStop() {
        storageGuard.write {
            storage = null
        }
        AdSdkLogger.v(logTag, "очищены все сохранённые рекламные плейлисты")
    }

    override fun getAdPlaylist(videoId: VideoId): AdPlaylist? {
        val adPlaylist = storageGuard.read { storage?.get(videoId) }
        AdSdkLogger.v(logTag, "запрос плейлиста для ${videoId}: ${if (adPlaylist != null) "+" else "-" }, всего храним: ${storage?.size ?: 0}")
        return adPlaylist
    }

    override fun setAdPlaylist(videoId: VideoId, adPlaylist: AdPlaylist?): Boolean {
        if (adPlaylist == null) {
            AdSdkLogger.d(logTag, "[$videoId] удаляю существующий плейлист если он есть")
            storageGuard.write {
                storage?.remove(videoId)
            }
            return true
        }
        // Yields the cache size after the put, or null when the service is stopped, so the logging
        // happens outside the lock.
        val newStorageSize = storageGuard.write {
            val storage = storage ?: return@write null
            storage.put(videoId, adPlaylist)
            return@write storage.size
        }
        if (newStorageSize == null) {
            AdSdkLogger.d(logTag, "[$videoId] не могу сохранить плейлист рекламы, AdSDK выключен")
            return false
        }
        AdSdkLogger.d(logTag, "[$videoId] сохранили новый плейлист рекламы, всего храним: $newStorageSize")
        return true
    }
}
