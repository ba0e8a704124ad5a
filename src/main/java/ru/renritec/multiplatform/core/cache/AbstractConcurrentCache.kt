/*
 * Wraps a CacheStorage so that every read, write and removal runs inside one shared mutex, so
 * coroutines using these methods never reach the storage at the same time. Under the lock, put
 * first passes the key to each listener from the strategy and then stores the value.
 */
package ru.renritec.multiplatform.core.cache

import io.github.aakira.napier.Napier
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cache that serializes every access to [dataSource] through a single mutex.
 */
abstract class AbstractConcurrentCache<K, V>(
    protected val dataSource: CacheStorage<K, V>,
    private val strategy: PutListenerProvider<K>,
) : SuspendableCache<K, V> {
    /**
     * The kotlinx Mutex is not reentrant, so a subclass holding it must not call these methods or
     * it will suspend forever.
     */
    protected val mutex = Mutex()

    suspend fun clear() {
        mutex.withLock { dataSource.clear() }
    }

    override suspend fun isEmpty(): Boolean {
        return mutex.withLock { dataSource.length() == 0L }
    }

    override suspend fun getAll(): List<V> {
        return mutex.withLock { dataSource.getAll() }
    }

    suspend fun getByBatchSize(batchSize: Int): List<V> {
        return mutex.withLock { dataSource.getByBatchSize(batchSize) }
    }

    suspend fun getOrNull(key: K): V? {
        return mutex.withLock { dataSource.get(key) }
    }

    override suspend fun put(key: K, value: V) {
        mutex.withLock {
            // Failures of the listeners or the storage are logged, not propagated.
            try {
                // Listeners run before the write, so a throwing listener leaves the value
                // unstored.
                strategy.getListeners().forEach { it.invoke(key) }
                dataSource.put(key, value)
            } catch (e: Exception) {
                Napier.e(
                    tag = "AbstractConcurrentCache",
                    message = { e.toString() },
                )
            }
        }
    }

    suspend fun removeEntities(keys: List<K>) {
        mutex.withLock { dataSource.removeEntities(keys) }
    }

    override suspend fun removeEntity(key: K) {
        // A single removal goes through the batch call as a one-element list.
        mutex.withLock { dataSource.removeEntities(listOf(key)) }
    }
}
