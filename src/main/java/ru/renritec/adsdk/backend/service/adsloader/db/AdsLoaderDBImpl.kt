/*
 * Keeps video-to-loader pairs in a size-limited cache guarded by a read-write lock. Lookups run on
 * the caller's thread under the read lock, while saving, removing and clearing are launched as
 * coroutines on the given dispatcher under the write lock, so those calls return before the change
 * is applied and a lookup right after a save may not see it yet.
 */
package ru.renritec.adsdk.backend.service.adsloader.db

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.adsloader.VideoAdsLoader
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.collections.LruCache
import ru.renritec.adsdk.common.log.AdSdkLogger

internal class AdsLoaderDBImpl(
    maxStorageSize: Int,
    private val workingDispatcher: CoroutineDispatcher,
) : AdsLoaderDB {

    private val storageGuard = ReentrantReadWriteLock()
    private val storage = LruCache<VideoId, VideoAdsLoader>(maxStorageSize)
    /**
     * SupervisorJob keeps one failed write from cancelling the scope, so later launches still run;
     * each launch supplies its dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun getAdsLoader(videoId: VideoId): VideoAdsLoader? {
        // Assigned inside the locked block; logging there too keeps the reported size consistent
        // with the lookup.
        var adsLoader: VideoAdsLoader?
        storageGuard.read {
            adsLoader = storage[videoId]
            AdSdkLogger.v(
                LOG_MESSAGE,
                "запрос лоадера для $videoId: ${if (adsLoader != null) "+" else "-"}, " +
                        "всего храним: ${storage.size()}"
            )
        }
        return adsLoader
    }

    override fun setAdsLoader(videoId: VideoId, adsLoader: VideoAdsLoader) {
        // Unless workingDispatcher runs tasks one at a time, a save and a removal for the same
        // video may apply in either order.
        scope.launch(workingDispatcher) {
            storageGuard.write {
                storage.put(videoId, adsLoader)
                AdSdkLogger.v(
                    LOG_MESSAGE,
                    "сохранили лоадер для $videoId, всего храним: ${storage.size()}"
                )
            }
        }
    }

    override fun removeAdsLoader(videoId: VideoId) {
        scope.launch(workingDispatcher) {
            storageGuard.write {
                storage.remove(videoId)
                AdSdkLogger.v(
                    LOG_MESSAGE,
                    "удалили лоадер для $videoId, всего храним: ${storage.size()}"
                )
            }
        }
    }

    /**
     * Also asynchronous: a save issued just before may still land after the clear.
     */
    override fun clearAllAdsLoaders() {
        scope.launch(workingDispatcher) {
            storageGuard.write {
                storage.clear()
                AdSdkLogger.v(
                    LOG_MESSAGE,
                    "очистили все сохранённые лоадеры"
                )
            }
        }
    }

    companion object {
        private const val LOG_MESSAGE = "AdsLoaderDB"
    }
}
