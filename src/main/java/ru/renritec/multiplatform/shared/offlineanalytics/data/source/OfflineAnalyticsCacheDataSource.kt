/*
 * Stores offline analytics events in a local database and exposes them through the CacheStorage
 * contract, keyed by event type and id. Every read maps the selected type, id, timestamp and data
 * columns into CachedOfflineAnalyticsEvent in the same way. The list and count reads catch any
 * exception and fall back to an empty list or zero, while single-key reads and all writes let
 * failures reach the caller. deleteBefore is an extra member outside the interface for pruning by
 * timestamp.
 */
package ru.renritec.multiplatform.shared.offlineanalytics.data.source

import analyticsdb.newInstance
import analyticsdb.schema
import database.AndroidDriverFactory
import ru.renritec.multiplatform.core.cache.CacheStorage
import ru.renritec.multiplatform.shared.offlineanalytics.AnalyticsDatabase
import ru.renritec.multiplatform.shared.offlineanalytics.AnalyticsQueries
import ru.renritec.multiplatform.shared.offlineanalytics.data.model.CachedOfflineAnalyticsEvent
import ru.renritec.multiplatform.shared.offlineanalytics.data.model.CachedOfflineAnalyticsEvent.CacheKey

internal class OfflineAnalyticsCacheDataSource(
    driverFactory: AndroidDriverFactory
) : CacheStorage<CacheKey, CachedOfflineAnalyticsEvent> {

    /**
     * The driver and the query object are created once, when the class is constructed, against the
     * fixed file name analytics_cache.db.
     */
    private val database: AnalyticsQueries = AnalyticsDatabase::class.newInstance(
        driverFactory.createDriver(AnalyticsDatabase::class.schema, "analytics_cache.db")
    )
        .analyticsQueries

    override fun getByBatchSize(batchSize: Int): List<CachedOfflineAnalyticsEvent> {
        return runCatching {
            // The batch size is widened to Long for the query; an error also yields an empty list,
            // so callers cannot tell a failure from an empty cache.
            database.selectBatch(batchSize.toLong()) { type, id, timestamp, data ->
                CachedOfflineAnalyticsEvent(
                    key = CacheKey(type = type, id = id),
                    timestamp = timestamp,
                    data = data
                )
            }.executeAsList()
        }.getOrElse { emptyList() }
    }

    /**
     * Only keys are inserted here, without timestamp or data, all inside one transaction so a
     * failing insert does not leave part of the list committed.
     */
    override fun putAll(entities: List<CacheKey>) {
        database.transaction {
            entities.forEach { key ->
                database.insertKey(key.type, key.id)
            }
        }
    }

    /**
     * Deletion takes only the numeric id, not the type half of CacheKey.
     */
    override fun deleteById(id: Long) {
        database.deleteEventById(id)
    }

    override fun clear() {
        database.clear()
    }

    /**
     * Not wrapped in runCatching, so query errors propagate; no match gives null.
     */
    override fun get(key: CacheKey): CachedOfflineAnalyticsEvent? {
        return database.selectByKey(key.type, key.id) { type, id, timestamp, data ->
            CachedOfflineAnalyticsEvent(
                key = CacheKey(type = type, id = id),
                timestamp = timestamp,
                data = data
            )
        }.executeAsOneOrNull()
    }

    override fun getAll(): List<CachedOfflineAnalyticsEvent> {
        return runCatching {
            database.selectAll { type, id, timestamp, data ->
                CachedOfflineAnalyticsEvent(
                    key = CacheKey(type = type, id = id),
                    timestamp = timestamp,
                    data = data
                )
            }.executeAsList()
        }.getOrElse { emptyList() }
    }

    override fun length(): Long {
        // Both a null result and an exception become 0.
        return runCatching { database.selectLength().executeAsOneOrNull() ?: 0L }.getOrDefault(0L)
    }

    override fun put(key: CacheKey, value: CachedOfflineAnalyticsEvent) {
        database.insertOrReplace(
            type = key.type,
            id = key.id,
            timestamp = value.timestamp,
            data = value.data
        )
    }

    override fun size(): Long {
        return runCatching { database.selectCount().executeAsOneOrNull() ?: 0L }.getOrDefault(0L)
    }

    /**
     * Not an override, so it is reachable only through this concrete class.
     */
    fun deleteBefore(timestamp: Long) {
        database.deleteEventsBefore(timestamp)
    }
}
