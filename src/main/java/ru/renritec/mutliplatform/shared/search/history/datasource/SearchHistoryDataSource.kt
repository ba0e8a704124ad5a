package ru.renritec.mutliplatform.shared.search.history.datasource

/**
 * This contract covers local history only. Server-side deletion goes through SearchHistoryApi.
 */
internal interface SearchHistoryDataSource {

    /**
     * Получить локальную историю
     *
     * @param shouldUseFrequencyComparator признак того, что при сортировке нужно учитывать частоту использования
     * запросов
     */
    suspend fun getHistory(
        query: String,
        shouldUseFrequencyComparator: Boolean
    ): List<String>

    /**
     * Удалить один запрос из локальной истории
     */
    suspend fun removeFromHistory(query: String)

    /**
     * Очистить всю историю
     */
    suspend fun clearHistory()

    /**
     * Локально сохранить запрос
     */
    suspend fun saveToHistory(query: String)

}
