package ru.renritec.mutliplatform.shared.search.history.datasource.remote

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the search history from the backend once, caches it in the data source
 * and then filters the cached items by the query.
 */
internal class SearchHistoryLoadingLambda(
    private val dataSource: SearchHistoryRemoteDataSource,
    private val query: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        if (dataSource.isSyncing) {
            SearchHistoryRemoteDataSource.getMatchingTitles(query, dataSource.historyItems)
        } else {
            val response = dataSource.api.getSearchHistory()
            // Set only after the request returns, so a failed request leaves the flag false and
            // the next call retries.
            dataSource.isSyncing = true
            val latest = response.latest.orEmpty()
            val prior = response.prior.orEmpty()

            // Latest items come before prior ones, in both the cache and the result.
            val historyItems = latest + prior
            dataSource.historyItems.addAll(historyItems)

            SearchHistoryRemoteDataSource.getMatchingTitles(query, historyItems)
        }
}
