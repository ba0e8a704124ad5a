/*
 * Implements the search history repository by sending each history read and write to the local or
 * remote data source. The resolver picks that source again on every call, so a save and a later
 * read can reach different sources if its answer changes in between. Cache clearing always goes to
 * the remote source, and local clearing always goes to the local source, whatever the resolver
 * returns.
 */
package ru.renritec.mutliplatform.shared.search.history

import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryDataSourceResolver
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.history.datasource.SearchHistoryDataSource
import ru.renritec.mutliplatform.shared.search.history.datasource.local.LocalSearchHistoryDataSource
import ru.renritec.mutliplatform.shared.search.history.datasource.remote.RemoteSearchHistoryDataSource

internal class SearchHistoryRepositoryImpl(
    private val localDataSource: LocalSearchHistoryDataSource,
    private val remoteDataSource: RemoteSearchHistoryDataSource,
    private val dataSourceResolver: SearchHistoryDataSourceResolver,
) : SearchHistoryRepository {

    override suspend fun getHistory(query: String, shouldUseFrequencyComparator: Boolean): List<String> =
        getDataSource().getHistory(query, shouldUseFrequencyComparator)

    override suspend fun saveToHistory(query: String) = getDataSource().saveToHistory(query)

    override suspend fun removeFromHistory(query: String) = getDataSource().removeFromHistory(query)

    override suspend fun clearHistory() = getDataSource().clearHistory()

    override fun clearCache() {
        remoteDataSource.clearCache()
    }

    override suspend fun clearLocalHistory() = localDataSource.clearHistory()

    /**
     * The when covers every enum constant with no else branch, so adding a DataSource value stops
     * compilation here until it is mapped. For example, REMOTE returns remoteDataSource.
     */
    fun getDataSource(): SearchHistoryDataSource {
        return when (dataSourceResolver.resolve()) {
            SearchHistoryDataSourceResolver.DataSource.LOCAL -> localDataSource
            SearchHistoryDataSourceResolver.DataSource.REMOTE -> remoteDataSource
        }
    }
}
