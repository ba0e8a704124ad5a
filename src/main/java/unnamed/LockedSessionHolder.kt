package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Держатель для текущего качества видео
 */
internal class LockedSessionHolder(val source: Lazy<QualityStorage?>) {
    val mutex = Mutex()
    var initialized = false
    var cachedValue: SavedQuality? = null

    /**
     * Возвращает качество из кеша, если его нет - подгрузит из хранилища
     */
    suspend fun resolveStatus(): SavedQuality? {

        // The mutex makes concurrent callers share one storage load.
        return mutex.withLock {
            if (!initialized) {
                val storage = source.value
                val result = storage?.load()
                cachedValue = result?.result
                // Set even when the storage or result is null, so a missing value is never
                // reloaded.
                initialized = true
            }
            cachedValue
        }
    }

    /**
     * Обновляет качество и заменяет кэш
     */
    suspend fun updateCache(value: SavedQuality?) {
        // Does not set initialized, so a later first resolveStatus still loads and overwrites this
        // value.
        mutex.withLock {
            cachedValue = value
        }
    }
}
