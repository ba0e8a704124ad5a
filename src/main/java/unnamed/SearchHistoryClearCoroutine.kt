/*
 * Asks the remote data source's API to delete all search history; failures propagate to the
 * caller.
 */
package unnamed

import ru.renritec.mutliplatform.shared.search.history.datasource.remote.SearchHistoryRemoteDataSource

internal class SearchHistoryClearCoroutine(
    private val dataSource: SearchHistoryRemoteDataSource,
) {
    suspend operator fun invoke() {
        dataSource.api.deleteAllSearchHistory()
    }
}
