package ru.renritec.mutliplatform.shared.search.history.api

/**
 * Entry point for search history. clearHistory wipes both local and server history, while
 * clearLocalHistory touches only the local copy. getHistory may serve the last fetched list until
 * clearCache drops it.
 */
interface SearchHistoryRepository {

    /**
     * Очистить кеш последнего полученного списка поисков
     */
    fun clearCache()

    /**
     * Получить историю запросов
     *
     * @param shouldUseFrequencyComparator признак того, что при сортировке нужно учитывать частоту использования
     * запросов
     *
     * @see SearchHistoryDataSource.getHistory
     */
    suspend fun getHistory(
        query: String,
        shouldUseFrequencyComparator: Boolean
    ): List<String>

    /**
     * Сохранить запрос в историю
     *
     * @see SearchHistoryDataSource.saveToHistory
     */
    suspend fun saveToHistory(query: String)

    /**
     * Удалить один запрос из локальной истории
     *
     * @see SearchHistoryDataSource.removeFromHistory
     */
    suspend fun removeFromHistory(query: String)

    /**
     * Очистить всю историю, как локально (DAO), так и на сервере
     *
     * @see SearchHistoryDataSource.clearHistory
     * @see SearchHistoryApi.deleteAllHistory
     */
    suspend fun clearHistory()

    /**
     * Очистить всю историю только локально (DAO)
     *
     * @see SearchHistoryDataSource.clearHistory
     */
    suspend fun clearLocalHistory()

}
