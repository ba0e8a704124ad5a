package ru.renritec.player.analytics.options.based.core.resolvers

import kotlin.reflect.KClass

import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * Получает данные из [T], конвертирует в [Stat], для handlers.
 */
interface StatsRetriever<T: Any> {
    /**
     * The runtime class of T, available despite generic erasure.
     */
    val clazz: KClass<T>

    /**
     * sourceItem may be null, so implementations must cope without a source.
     */
    suspend fun get(sourceItem: T?): List<Stat>?
}
