package ru.renritec.common.experiments.manager.domain

import ru.renritec.common.experiments.manager.data.ExperimentsResponse

/**
 * Backend fetch plus local cache. The fetch methods may return null, which ExperimentsMapper.map
 * accepts by using default parameters.
 */
public interface ExperimentsRepository {
    /**
     * Получить эксперименты с бэка
     */
    public suspend fun fetchFreshExperiments(): ExperimentsResponse?

    /**
     * Получить закэшированные эксперименты
     */
    public suspend fun fetchCachedExperiments(): ExperimentsResponse?

    /**
     * Сохранить эксперименты
     */
    public suspend fun saveExperiments(experiments: ExperimentsResponse)

    /**
     * Получить время последнего сохранения данных
     */
    public suspend fun getLastCacheUpdateTimeMs(): Long?

    /**
     * Почистить кэш
     */
    public suspend fun clearCache()
}
