/*
 * Keeps offline analytics events in a cache store as JSON-encoded entries keyed by event type and
 * id, and sends each event to the Yandex or remote data source according to its subtype. The store
 * is built lazily from the config's cache settings, so the first call to any cache method creates
 * it. Send failures come back as a failed Result instead of being thrown, and failures while
 * removing from the cache are ignored.
 */
package ru.renritec.multiplatform.shared.offlineanalytics.data

import io.github.aakira.napier.Napier
import offlinecache.CacheEntry
import offlinecache.CacheEntry.CacheKey
import offlinecache.CachedConfig
import ru.renritec.multiplatform.core.cache.CacheStore
import ru.renritec.multiplatform.shared.offlineanalytics.OfflineAnalyticsEvent
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.CacheDataSourceFactory
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.OfflineStatConfigDataSource
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.RemoteDataSource
import ru.renritec.multiplatform.shared.offlineanalytics.data.source.YandexDataSource
import serialization.JsonFormat

/**
 * Репозиторий офлайн-аналитики: кэширует события и отправляет их.
 */
internal class OfflineAnalyticsRepositoryImpl(
    private val yandexDataSource: YandexDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val cacheDataSourceFactory: CacheDataSourceFactory,
    private val offlineStatConfigDataSource: OfflineStatConfigDataSource,
) : OfflineAnalyticsRepository {

    private val loggingEnabled: Boolean = false

    private val cache: CacheStore by lazy {
        // Built on first access of cache, using the cache config read at that moment; later config
        // changes do not rebuild the store.
        cacheDataSourceFactory.create(offlineStatConfigDataSource.config.cacheConfig)
    }

    /**
     * Returns the events in the order getAll yields them, minus any entry whose stored JSON fails
     * to decode.
     */
    override suspend fun getAllCachedEvents(): List<OfflineAnalyticsEvent> {
        // Entries that can no longer be decoded are dropped from the cache
        return cache.getAll().mapNotNull { entry ->
            runCatching { JsonFormat.decode(entry.value, OfflineAnalyticsEvent.serializer()) }
                .onFailure { cache.remove(entry.key) }
                .getOrNull()
        }
    }

    /**
     * Exceptions from either data source end up as Result.failure, and the result is passed on
     * unchanged after the optional log.
     */
    override suspend fun send(event: OfflineAnalyticsEvent): Result<Unit> = runCatching {
        when (event) {
            is OfflineAnalyticsEvent.Yandex -> yandexDataSource.send(event)
            is OfflineAnalyticsEvent.Remote -> remoteDataSource.send(event)
        }
    }.also {
        if (loggingEnabled) {
            Napier.e("PlayerAnalytic_Offline_Send isSuccess:${it.isSuccess}, event:$event")
        }
    }

    override val config: CachedConfig
        get() = offlineStatConfigDataSource.config

    override fun isOfflineStatEnabled(): Boolean {
        return offlineStatConfigDataSource.isEnabled
    }

    override suspend fun removeFromCache(event: OfflineAnalyticsEvent) {
        // Rebuilds the same type-and-id key that addToCache stores under, so an event removes its
        // own entry; any exception is discarded.
        runCatching { cache.remove(CacheKey(type = event.type, id = event.id)) }
    }

    override suspend fun hasCache(): Boolean {
        // True whenever the store has any entry, including ones getAllCachedEvents would drop as
        // undecodable.
        return !cache.isEmpty()
    }

    override suspend fun addToCache(event: OfflineAnalyticsEvent) {
        val record = CacheEntry(
            key = CacheKey(
                type = event.type,
                id = event.id,
            ),
            timestamp = event.timestamp,
            value = JsonFormat.encode(OfflineAnalyticsEvent.serializer(), event),
        )
        cache.put(record.key, record)
        if (loggingEnabled) {
            Napier.e("PlayerAnalytic_Offline_SaveToCache event:$event")
        }
    }
}
