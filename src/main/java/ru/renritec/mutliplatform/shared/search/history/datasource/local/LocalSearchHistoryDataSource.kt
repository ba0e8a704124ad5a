/*
 * Keeps search history in a local SQLDelight database and runs every call on the injected context.
 * A read fetches the rows matching a query and sorts them in memory, by usage frequency or by time
 * as the caller asks. A save merges repeats of a query into one row with a running count.
 */
package ru.renritec.mutliplatform.shared.search.history.datasource.local

import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.search.history.local.SearchHistoryDatabase
import ru.renritec.mutliplatform.core.localstorage.sqldatabase.DatabaseDriverFactory
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis
import ru.renritec.mutliplatform.shared.search.history.datasource.DataSourceCoroutineContext
import ru.renritec.mutliplatform.shared.search.history.datasource.SearchHistoryDataSource

/**
 * Search history kept on the device, in the SearchQueries table of the search history database.
 */
internal class LocalSearchHistoryDataSource(
    driverFactory: DatabaseDriverFactory,
    private val coroutineContext: DataSourceCoroutineContext,
) : SearchHistoryDataSource {

    /**
     * The database and its driver are opened once, when this source is constructed, on the
     * constructing thread.
     */
    private val queries = SearchHistoryDatabase(
        driver = driverFactory.create(SearchHistoryDatabase.Schema, "search_history.db"),
    ).searchHistoryDatabaseQueries

    override suspend fun getHistory(query: String, shouldUseFrequencyComparator: Boolean): List<String> =
        withContext(coroutineContext) {
            val comparator = if (shouldUseFrequencyComparator) {
                LocalSearchQueryItem.USAGE_FREQUENCY_COMPARATOR
            } else {
                LocalSearchQueryItem.TIMESTAMP_COMPARATOR
            }
            queries.selectMatchesByQuery(query, ::LocalSearchQueryItem).executeAsList()
                .sortedWith(comparator)
                .map { it.query }
        }

    override suspend fun removeFromHistory(query: String) = withContext(coroutineContext) {
        queries.removeByQuery(query)
    }

    override suspend fun clearHistory() = withContext(coroutineContext) {
        queries.clear()
    }

    /**
     * A query saved again counts one more use and takes the new time.
     */
    override suspend fun saveToHistory(query: String) = withContext(coroutineContext) {
        // The read, delete and insert are run as one transaction.
        queries.transaction {
            // Summing over all rows for the query also folds any duplicate rows into the new
            // count; with no row the sum is 0, so a first save stores count 1.
            val count = queries.selectByQuery(query).executeAsList().sumOf { it.count }
            queries.removeByQuery(query)
            queries.insertNewQuery(query, count + 1, getSystemTimeInMillis())
        }
    }
}
